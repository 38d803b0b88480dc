package com.torlanix.data.model.salepage

import java.math.BigDecimal

/** A sale page's price and stock as they are now. */
data class SalePageRealTimeData(val salePageId: Long = 0, val price: BigDecimal? = null, val isSoldOut: Boolean = false) {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
