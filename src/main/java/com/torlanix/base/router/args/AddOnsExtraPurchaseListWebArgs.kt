package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the add-ons extra purchase list web page: the sale page and a page URL (empty: the
 * shop's list page) (router.routes.AddOnsExtraPurchaseListWebBundler).
 */
data class AddOnsExtraPurchaseListWebArgs(val salePageId: String, val url: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnsExtraPurchaseListWebArgs =
            AddOnsExtraPurchaseListWebArgs(bundle.getString("salePageId") ?: "", bundle.getString("url") ?: "")
    }
}
