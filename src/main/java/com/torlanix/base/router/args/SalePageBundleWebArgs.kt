package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the sale page's bundle web page (route "com.torlanix.base.router.args.SalePageBundleWeb"):
 * the sale page, the shop, where it was opened from, and a page URL and title of its own (empty
 * or null: the shop's bundle page). The args write their own bundle.
 */
data class SalePageBundleWebArgs(
    val salePageId: Int,
    val shopId: Int,
    val source: String,
    val url: String,
    val title: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("salePageId", salePageId)
        putInt("shopId", shopId)
        putString("source", source)
        putString("url", url)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SalePageBundleWebArgs = SalePageBundleWebArgs(
            bundle.getInt("salePageId"),
            bundle.getInt("shopId"),
            bundle.getString("source") ?: "",
            bundle.getString("url") ?: "",
            bundle.getString("title"),
        )
    }
}
