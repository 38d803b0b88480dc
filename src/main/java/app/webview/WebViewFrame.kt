/*
 * Hosts a WebView inside a frame and installs an event client, a chrome client and a download
 * listener, all of which hold this frame. It also configures the WebView for JavaScript pages at a
 * fixed text zoom. Those clients read the nullable handler fields on every callback, and
 * bindController fills the fields from a controller. Until bindController runs, the callbacks find
 * nulls and fall back to default WebView behaviour. currentUrl and userAgent read directly from
 * the hosted WebView.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import oj.ControllerScope
import oj.DownloadHandler
import pj.DownloadHandlerFactory
import pj.ProgressChangedHandler
import pj.TitleChangedHandler
import pj.UrlChangedHandler
import pj.WebViewController
import qj.WebErrorListener
import sj.LogCollector
import tj.RequestListener
import vj.UrlOverrider

/**
 * Container view that hosts a configured [WebView] together with the callbacks
 * a bound [WebViewController] installs on it.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewFrame(context: Context, val webView: WebView = WebView(context)) : FrameLayout(context) {
    internal var logCollector: LogCollector? = null
    internal var urlOverriders: List<UrlOverrider>? = null
    internal var requestListeners: List<RequestListener>? = null
    internal var onWebErrorListeners: List<WebErrorListener>? = null
    /**
     * When null, WebViewEventClient skips both the request listeners and the URL overriders.
     */
    internal var controllerScope: ControllerScope? = null
    internal var onWebViewTitleChanged: ((String?) -> Unit)? = null
    internal var onWebViewProgressChanged: ((Int) -> Unit)? = null
    internal var downloadListenerProvider: (() -> DownloadHandler)? = null
    internal var onWebViewUrlChanged: ((String?) -> Unit)? = null

    init {
        // The clients are created in init and keep this frame, so they see any handler fields
        // assigned later.
        val webViewClient = WebViewEventClient(this)
        val chromeClient = WebChromeEventClient(this)

        addView(webView)
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient

        with(webView.settings) {
            setSupportZoom(false)
            builtInZoomControls = false
            // JavaScript and DOM storage are switched on so that pages relying on scripts and web
            // storage can run.
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setJavaScriptCanOpenWindowsAutomatically(true)
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Text is fixed at 100 percent zoom, and page zoom controls are turned off above.
            textZoom = 100
        }
        webView.setDownloadListener(DownloadEventListener(this))
    }

    /**
     * Empty when no page has been loaded yet.
     */
    internal val currentUrl: String
        get() = webView.url ?: ""

    internal val userAgent: String
        get() = webView.settings.userAgentString

    // Attaches the controller to this frame and installs its listeners on the controller's current view.
    fun bindController(connector: WebViewController) {
        // Weak references let the controller reach this frame without keeping it alive.
        connector.view = WeakReference(this)
        connector.viewState.view = WeakReference(this)
        // The fields are set on the view that currentView() returns, not necessarily on this
        // frame; if it returns null, no listeners are installed.
        connector.currentView()?.apply {
            // Pages reach the controller's dispatcher as the JavaScript object android; WebView
            // exposes a newly added interface only after the next page load.
            webView.addJavascriptInterface(connector.dispatcher, "android")
            onWebErrorListeners = connector.webErrorListeners
            requestListeners = connector.requestListeners
            urlOverriders = connector.urlOverriders
            controllerScope = ControllerScope(connector)
            onWebViewTitleChanged = TitleChangedHandler(connector)
            onWebViewProgressChanged = ProgressChangedHandler(connector)
            onWebViewUrlChanged = UrlChangedHandler(connector)
            logCollector = connector.logCollector
            // A factory is stored instead of a single handler, so that a handler can be obtained
            // when a download event arrives.
            downloadListenerProvider = DownloadHandlerFactory(connector)
        }
    }
}
