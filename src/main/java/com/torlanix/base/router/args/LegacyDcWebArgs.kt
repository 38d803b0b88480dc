package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the legacy design-cloud web page: its URL and title (router.routes.LegacyDcWebArgsBundler). */
data class LegacyDcWebArgs(val url: String, val title: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyDcWebArgs =
            LegacyDcWebArgs(bundle.getString("url") ?: "", bundle.getString("title") ?: "")
    }
}
