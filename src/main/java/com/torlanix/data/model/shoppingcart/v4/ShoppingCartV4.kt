package com.torlanix.data.model.shoppingcart.v4

/** The cart as the server calculated it. */
data class ShoppingCartV4(val shoppingCartData: ShoppingCartData?)
