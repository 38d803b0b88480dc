package app.webview

import android.webkit.DownloadListener

/** Hands the page's downloads to the handler that the frame's bound controller provides. */
internal class DownloadEventListener(private val container: WebViewFrame) : DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
        container.downloadListenerProvider?.invoke()?.onDownload(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
