package pj

import android.util.Log
import androidx.fragment.app.Fragment
import app.webview.WebViewFrame
import com.torlanix.nineyiwebview.core.receiver.WebEventReceiver
import java.lang.ref.WeakReference
import oj.ControllerScope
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

    fun getCurrentUrl(): String = currentView()?.currentUrl ?: ""

    fun loadUrl(url: String) {
        currentView()?.webView?.loadUrl(url)
    }

    /** Back in the page's history; false, with nothing done, at its first page. */
    fun goBack(): Boolean {
        val webView = currentView()?.webView ?: return false
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    /** The page's event of [receiver]'s name (android.doAction(name, json)) goes to [receiver]. */
    fun addReceiver(receiver: WebEventReceiver) {
        val name = receiver.eventName ?: return
        receiver.bind(viewState)
        actionHandlers[name] = WebViewActionHandler { _, _, _, json -> receiver.handle(ControllerScope(this), receiver.parse(json), json) }
    }
}
