package vj

import android.webkit.WebResourceRequest
import oj.ControllerScope

/** Takes over a navigation of the page; true when it did, so the WebView does not load it. */
fun interface UrlOverrider {
    fun shouldOverrideUrl(scope: ControllerScope, request: WebResourceRequest?): Boolean
}
