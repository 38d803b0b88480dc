package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

/** [WebChromeClient] that forwards the page's title and load progress to the hosting [WebViewFrame]. */
internal class WebChromeEventClient(private val container: WebViewFrame) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        container.onWebViewTitleChanged?.invoke(title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        container.onWebViewProgressChanged?.invoke(newProgress)
    }
}
