/*
 * Trade history web args; a bundle without "url" gives an empty URL rather than an exception.
 */
package com.torlanix.base.router.args

import android.os.Bundle

data class TradesHistoryWebFragmentArgs(val url: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradesHistoryWebFragmentArgs = TradesHistoryWebFragmentArgs(bundle.getString("url") ?: "")
    }
}
