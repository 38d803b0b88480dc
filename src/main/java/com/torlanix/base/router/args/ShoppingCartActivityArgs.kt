/*
 * Cart screen args read from a bundle; a null bundle or a missing key gives null fields.
 */
package com.torlanix.base.router.args

data class ShoppingCartActivityArgs(val previewType: String?, val sendToCartCode: String? = null) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle?) =
            ShoppingCartActivityArgs(bundle?.getString("previewType"), bundle?.getString("sendToCartCode"))
    }
}
