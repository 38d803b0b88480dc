package com.torlanix.base.config

import android.content.Context
import com.torlanix.R

/** Whether the shop uses the web cart (ShoppingCartV2) instead of the native one. */
class ShoppingCartConfig(context: Context) {
    val isEnabled: Boolean = context.resources.getBoolean(R.bool.web_shopping_cart_enabled)
}
