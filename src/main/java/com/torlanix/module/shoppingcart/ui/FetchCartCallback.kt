package com.torlanix.module.shoppingcart.ui

import com.google.gson.JsonObject

/** The member's cart as the server holds it, kept in the screen's cart store. */
class FetchCartCallback(private val activity: AbsShoppingCartDataActivity) : (JsonObject) -> Unit {
    override fun invoke(cart: JsonObject) {
        activity.cartDataStore.userCart = cart
    }
}
