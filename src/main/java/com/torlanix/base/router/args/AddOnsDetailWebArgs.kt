package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the add-ons detail web page: the sale page (router.routes.AddOnsDetailWebArgsBundler). */
data class AddOnsDetailWebArgs(val salePageId: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOnsDetailWebArgs = AddOnsDetailWebArgs(bundle.getString("salePageId") ?: "")
    }
}
