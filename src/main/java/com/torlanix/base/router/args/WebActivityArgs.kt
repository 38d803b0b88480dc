package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the web content screen (route "com.torlanix.web.WebViewContentActivity"): the page
 * named by [targetName] with its [targetArguments], or the given [extraUrl] or [extraHtml]. The
 * bundle keys are the property names (router.routes.WebActivityBundleBuilder).
 */
data class WebActivityArgs @JvmOverloads constructor(
    val targetName: String? = null,
    val targetArguments: Bundle? = null,
    val extraHtml: String? = null,
    val extraUrl: String? = null,
    val isOpenFromCart: Boolean = false,
    val isModifyTitle: Boolean = false,
    val shouldLoadHomeBtn: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebActivityArgs = WebActivityArgs(
            bundle.getString("targetName"),
            bundle.getBundle("targetArguments"),
            bundle.getString("extraHtml"),
            bundle.getString("extraUrl"),
            bundle.getBoolean("isOpenFromCart", false),
            bundle.getBoolean("isModifyTitle", false),
            bundle.getBoolean("shouldLoadHomeBtn", false),
        )
    }
}
