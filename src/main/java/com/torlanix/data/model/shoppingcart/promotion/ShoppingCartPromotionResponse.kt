package com.torlanix.data.model.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.SalePageList

/** The cart's promotions and the sale pages they were calculated on. */
data class ShoppingCartPromotionResponse(val data: Data?, val returnCode: String?, val message: String?) {
    data class Data(val promotionList: List<PromotionList>?, val salePageList: List<SalePageList>?)
}
