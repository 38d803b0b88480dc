/*
 * Hosts a web page in a WebView under a Compose top bar and connects the page's title, events and
 * back presses to that bar. onCreate first sets up the shared WebViewController: it adds a log
 * collector, a title callback and two event receivers, then binds the controller to a
 * WebViewFrame. It then installs the back callback and the Compose content, and last loads the URL
 * taken from the launching intent. A later intent replaces the stored intent and runs
 * ResetCartAction with this activity. logText collects filtered log lines, and the debug sheet
 * reads it together with webViewController from this activity.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.MutableLiveData
import app.navigation.NavigationIcon
import app.webview.WebViewFrame
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import com.torlanix.nineyiwebview.core.receiver.EventSpec
import pj.WebViewController
import shoppingcart.debug.CookieDomainLogFilter
import shoppingcart.ui.ClearHistoryReference
import shoppingcart.ui.CloseCartReceiver
import shoppingcart.ui.GoBackAdapter
import shoppingcart.ui.LoadUrlReference
import shoppingcart.ui.ResetCartAction
import shoppingcart.ui.SetTopBarReceiver
import shoppingcart.ui.ShoppingCartTopAppBar
import sj.LogCollector
import sj.LogEntry
import topbar.TopBarAction
import web.WebUrls
import webevent.EventMethod

/**
 * The web cart (route …ShoppingCartV2, arg targetUrl; empty: the shop's cart page): the page in a
 * WebView under the first commit's ShoppingCartTopAppBar. The page's events "close" and "setTopBar"
 * (android.doAction(name, json)) go to CloseCartReceiver and SetTopBarReceiver; a long press at the
 * bar's end shows the page's loading log (ShoppingCartDebugFragment).
 */
class ShoppingCartV2Activity : AppCompatActivity() {
    /**
     * Holds the action that a back press performs. It starts as JsiBack, resetState puts it back
     * there, and back() reads it.
     */
    class CartTopBar {
        var action = TopBarAction.JsiBack
    }

    /**
     * One controller for each activity. The frame, the receivers' registration, the URL helpers
     * and the debug sheet (through CurrentUrlReference) all use it.
     */
    val webViewController = WebViewController()
    /**
     * Compose state read by the top bar, so a change recomposes the bar. resetState restores Back.
     */
    val navigationIcon = mutableStateOf(NavigationIcon.Back)
    val cartTopBar = CartTopBar()
    /**
     * Follows onTitleChanged. A null title becomes an empty string.
     */
    private val pageTitle = mutableStateOf("")

    /** The page's loading events on the shop's web host (CookieDomainLogFilter), a line each. */
    val logText = MutableLiveData<CharSequence>("")
    /**
     * Set in onCreate before setContent, because the AndroidView factory returns this same frame
     * and onDestroy destroys its WebView. Reading it before onCreate throws.
     */
    private lateinit var frame: WebViewFrame

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter is built from the host of AppConfig's web base URL. If that URL has no host,
        // listOfNotNull leaves the list empty.
        val filter = CookieDomainLogFilter(listOfNotNull(Uri.parse(AppConfig.getWebBaseUrl()).host))
        webViewController.logCollector = LogCollector(object : LogCollector.Sink {
            // The collector applies no URL filter itself. Filtering happens in log() through the
            // CookieDomainLogFilter.
            override val urlFilter: LogCollector.UrlFilter? = null

            override fun log(entry: LogEntry) {
                // The append goes through runOnUiThread, so the LiveData value is set on the main
                // thread as setValue requires. Each accepted entry adds its toString and a
                // newline: for example, "A\n" plus entry "B" gives "A\nB\n".
                if (filter.accept(entry)) runOnUiThread { logText.value = TextUtils.concat(logText.value, entry.toString(), "\n") }
            }
        })
        webViewController.onTitleChanged = { pageTitle.value = it.orEmpty() }
        // Both receivers match events by name with EventMethod.Navigation, and each is given this
        // activity.
        webViewController.addReceiver(CloseCartReceiver(EventSpec("close", EventMethod.Navigation), this))
        webViewController.addReceiver(SetTopBarReceiver(EventSpec("setTopBar", EventMethod.Navigation), this))
        frame = WebViewFrame(this)
        frame.bindController(webViewController)
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed. It is enabled, so every back press goes to back() instead of the default
        // finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = back()
        })
        setContent {
            Column {
                // back and showDebug become the bar's navigation and end-action callbacks. Both
                // state values are read here, so the bar recomposes when either one changes.
                ShoppingCartTopAppBar(navigationIcon.value, pageTitle.value, ::back, ::showDebug)
                AndroidView(factory = { frame }, modifier = Modifier.fillMaxSize())
            }
        }
        // Runs last, after the controller is bound to the frame.
        loadIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent from now on. onNewIntent does not do
        // this by itself.
        setIntent(intent)
        // The reset is handed to ResetCartAction with this activity. This method does not call
        // loadIntent itself.
        ResetCartAction(this)()
    }

    /** The top bar as the page first finds it, and no page history. */
    fun resetState() {
        navigationIcon.value = NavigationIcon.Back
        cartTopBar.action = TopBarAction.JsiBack
        // History is cleared through ClearHistoryReference on the same controller.
        ClearHistoryReference(webViewController)()
    }

    fun loadIntent(intent: Intent) {
        // A missing targetUrl and an empty one both fall back to the ShoppingCart page URL:
        // orEmpty turns null into "", and ifEmpty then substitutes the page URL.
        val url = intent.getStringExtra("targetUrl").orEmpty().ifEmpty { WebUrls.getPageUrl("ShoppingCart", null) }
        LoadUrlReference(webViewController)(url)
    }

    private fun back() {
        when (cartTopBar.action) {
            // With JsiBack, the activity finishes only when GoBackAdapter's isActive() returns
            // false. Otherwise it stays open.
            TopBarAction.JsiBack -> if (!GoBackAdapter(webViewController).isActive()) finish()
        }
    }

    private fun showDebug() {
        // Each call shows a new sheet instance under this tag.
        ShoppingCartDebugFragment().show(supportFragmentManager, "ShoppingCartDebug")
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        frame.webView.destroy()
        super.onDestroy()
    }
}
