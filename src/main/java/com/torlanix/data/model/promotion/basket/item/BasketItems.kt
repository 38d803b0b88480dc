package com.torlanix.data.model.promotion.basket.item

import java.math.BigDecimal

/** The promotion basket: the promotion, the shop and its lines. */
class BasicBasketItem {
    var promotionId: Int = 0
    var shopId: Int = 0
    var salePageList: MutableList<BasicBasketSalePageList> = ArrayList()
}

/** A basket line: one SKU of a sale page and its quantity. */
class BasicBasketSalePageList {
    var salePageId: Long = 0
    var saleProductSKUId: Long = 0
    var qty: Int = 0
    var price: BigDecimal = BigDecimal.ZERO
    var salePageImageUrl: String? = null
    var skuProperty: String? = null
    var title: String? = null
}

/** What the basket calculation is sent: the lines without their display fields. */
class CalculateBasketItem(val promotionId: Int, val shopId: Int, val salePageList: List<SalePage>?) {
    class SalePage(val salePageId: Long, val saleProductSKUId: Long, val qty: Int)
}

/** The server's calculation of the basket. */
class CalculateBasketResult(val totalPrice: BigDecimal?, val discountPrice: BigDecimal?, val discountTitle: String?, val conditionTitle: String?)
