/*
 * The web cart's args: the URL the cart page opens.
 */
package com.torlanix.base.router.args

data class ShoppingCartV2Arg(val targetUrl: String)
