package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the live-buy web page: its URL (router.routes.LiveBuyWebActivityArgsBundler). */
data class LiveBuyWebActivityArgs(val url: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveBuyWebActivityArgs = LiveBuyWebActivityArgs(bundle.getString("url") ?: "")
    }
}
