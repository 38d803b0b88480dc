package pj

import app.webview.WebViewFrame
import java.lang.ref.WeakReference

/** What the bound frame shows: its page's title, load progress and URL. */
class WebViewState {
    var view: WeakReference<WebViewFrame>? = null
    var title: String? = null
    var progress: Int = 0
    var url: String? = null
}
