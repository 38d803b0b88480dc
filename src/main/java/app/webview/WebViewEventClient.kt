/*
 * Turns WebView callbacks into calls on the hosting frame's fields. A finished page reports its
 * URL, errors notify listeners, and overriders decide URL loading, while errors, HTTP errors,
 * requests and overrides are each logged to the collector's sink. Each log entry also records
 * whether the sink's URL filter accepts the URL. The client reads the frame's fields on every
 * callback, and those fields stay null until a controller is bound. Until then, each callback only
 * does the base WebViewClient work, and URL loading is never overridden.
 */
package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import sj.LogEntry

/**
 * [WebViewClient] that forwards page, error and request events to the hosting
 * [WebViewFrame] and reports them to its log collector.
 */
internal class WebViewEventClient(private val container: WebViewFrame) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The URL can be null here, and nothing happens if no URL handler is installed.
        container.onWebViewUrlChanged?.invoke(url)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        container.logCollector?.let { collector ->
            val url = request?.url?.toString() ?: ""
            collector.sink?.log(
                LogEntry.PlainLogEntry(
                    error?.errorCode.toString(),
                    error?.description.toString(),
                    collector.sink?.urlFilter?.accepts(url) ?: false,
                    url
                )
            )
        }
        // Error listeners run after the entry is logged and before the base handling.
        container.onWebErrorListeners?.forEach { listener -> listener.onError() }
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        container.logCollector?.let { collector ->
            val url = request?.url.toString()
            collector.sink?.log(
                LogEntry.HttpErrorEvent(
                    errorResponse?.statusCode.toString(),
                    collector.sink?.urlFilter?.accepts(url) ?: false,
                    url
                )
            )
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // Request listeners run only once a controller scope exists. The base response is returned
        // whatever they do, so they observe requests but cannot replace them. WebView invokes this
        // callback off the main thread.
        container.controllerScope?.let { scope ->
            container.requestListeners?.forEach { listener -> listener.onRequest(scope, request) }
        }
        container.logCollector?.let { collector ->
            val url = request?.url?.toString() ?: ""
            collector.sink?.log(
                LogEntry.InterceptRequestEvent(
                    collector.sink?.urlFilter?.accepts(url) ?: false,
                    url
                )
            )
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // any stops at the first overrider that returns true: with overriders A false, B true and
        // C, C is never asked and consumed is true. A missing scope or list gives false.
        val consumed =
            container.controllerScope?.let { scope ->
                container.urlOverriders?.any { it.shouldOverrideUrl(scope, request) }
            } ?: false
        container.logCollector?.let { collector ->
            val url = request?.url.toString()
            collector.sink?.log(
                LogEntry.UrlOverrideEvent(
                    url,
                    collector.sink?.urlFilter?.accepts(url) ?: false,
                    consumed
                )
            )
        }
        // Returning true stops the WebView from loading the URL itself.
        return consumed
    }
}
