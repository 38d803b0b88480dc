package pj

import android.util.Log
import androidx.fragment.app.Fragment
import app.webview.WebViewFrame
import java.lang.ref.WeakReference
import qj.WebErrorListener
import sj.LogCollector
import tj.RequestListener
import vj.UrlOverrider
import webhandler.WebViewActionHandler

/**
 * Drives a [WebViewFrame]: the listeners it installs on the frame, the page's state, and the
 * actions the page asks for through the JavaScript object "android" ([dispatcher]).
 */
class WebViewController {
    var view: WeakReference<WebViewFrame>? = null
    val viewState = WebViewState()
    val webErrorListeners = mutableListOf<WebErrorListener>()
    val requestListeners = mutableListOf<RequestListener>()
    val urlOverriders = mutableListOf<UrlOverrider>()
    var logCollector: LogCollector? = null

    /** The page's actions by name, and the fragment that hosts the page. */
    val actionHandlers = linkedMapOf<String, WebViewActionHandler>()
    var fragment: Fragment? = null

    var onTitleChanged: ((String?) -> Unit)? = null
    var onProgressChanged: ((Int) -> Unit)? = null
    var onUrlChanged: ((String?) -> Unit)? = null

    val dispatcher = JsActionDispatcher(this)

    fun currentView(): WebViewFrame? = view?.get()

    /** Runs the page's action [name] with its string; an unknown name does nothing. */
    fun dispatch(name: String, data: String) {
        val handler = actionHandlers[name] ?: return
        val frame = currentView() ?: return
        try {
            handler.handle(fragment?.activity, fragment, frame.webView, data)
        } catch (e: Exception) {
            Log.w("WebViewController", "action $name failed", e)
        }
    }
}
