package com.torlanix.data.model.shoppingcart.promotion

/** The cart's selected sale pages and shipping area, for the server's promotion calculation. */
data class ShoppingCartPromotionRequest(
    val shopId: Long,
    val salePageList: List<ShoppingCartPromotionRequestSalePage>,
    val shippingAreaId: Long,
)
