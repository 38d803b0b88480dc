package app.conversation.extension

import android.webkit.JavascriptInterface

/**
 * Page JavaScript calls these methods on a WebView background thread, not the main thread.
 */
internal class WebSdkJsBridge(
    private val onWebSdkClose: () -> Unit,
    private val onWebSdkUpdateTitle: (String?) -> Unit
) {

    /**
     * Invokes the close callback.
     */
    @JavascriptInterface
    fun close() {
        onWebSdkClose.invoke()
    }

    /**
     * Passes the title to the title callback.
     *
     * @param title The title.
     */
    @JavascriptInterface
    fun setTitle(title: String?) {
        onWebSdkUpdateTitle.invoke(title)
    }
}
