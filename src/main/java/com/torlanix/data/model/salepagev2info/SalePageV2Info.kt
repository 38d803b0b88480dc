package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.salepage.SalePageRealTimeData

/** A sale page's full info. */
data class SalePageV2Info(val data: SalePageV2InfoData = SalePageV2InfoData())

data class SalePageV2InfoData(val salePageId: Long = 0, val title: String? = null, val skuList: List<SalePageSku>? = null) {
    /** The hidden code the page was asked for by, or its sale page id. */
    var hiddenCode: String? = null

    fun setHiddenCodeOrSalePageId(code: String) {
        hiddenCode = code
    }
}

data class SalePageSku(val saleProductSKUId: Long = 0, val propertyName: String? = null)

/** A sale page's info with its real-time data; EMPTY when the server knows no such page. */
data class SalePageWrapper(val salePageInfo: SalePageV2Info, val realTimeData: SalePageRealTimeData = SalePageRealTimeData.EMPTY) {
    val salePageId: Long
        get() = salePageInfo.data.salePageId

    companion object {
        @JvmField
        val EMPTY = SalePageWrapper(SalePageV2Info())
    }
}
