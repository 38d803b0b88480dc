package pj

import android.webkit.JavascriptInterface

/** The page's "android" object: android.doAction(name, data) runs the app's action of that name. */
class JsActionDispatcher(private val controller: WebViewController) {
    @JavascriptInterface
    fun doAction(name: String, data: String?) {
        // Pages call in on the WebView's own thread; actions run on the main thread.
        val frame = controller.currentView() ?: return
        frame.post { controller.dispatch(name, data ?: "") }
    }
}
