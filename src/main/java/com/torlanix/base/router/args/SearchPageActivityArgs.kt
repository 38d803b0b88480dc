package com.torlanix.base.router.args

import android.os.Bundle

/** The search page's args: the shipping type its results are narrowed to, if any, and a keyword it searches at once. */
data class SearchPageActivityArgs(val shippingType: String? = null, val keyword: String? = null) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("shippingType", shippingType)
        putString("keyword", keyword)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SearchPageActivityArgs = SearchPageActivityArgs(bundle?.getString("shippingType"), bundle?.getString("keyword"))
    }
}
