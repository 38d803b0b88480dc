package com.torlanix.data.model.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

data class ShoppingCartPromotionRequestSalePage(val salePageId: Long, val qty: Int) {
    companion object {
        /** The selected sale pages that are not sold out; none for no cart. */
        fun from(data: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            data?.salePageList.orEmpty().filter { it.isSelected && !it.isSoldOut }
                .map { ShoppingCartPromotionRequestSalePage(it.salePageId, it.qty) }
    }
}
