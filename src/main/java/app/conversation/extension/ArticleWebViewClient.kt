/*
 * Passes WebView page events on to the callbacks of the ConversationExtensionView's rendering. A
 * finished page reports onPromptClick and onTitleChange only when it is fully loaded and no error
 * has been flagged. Main-frame failures call onIconClick and set the view's hasError flag, which
 * the completion handler then checks. Valid links are intercepted: the view is prepared for
 * navigation, the URL goes to onLinkChange, and the WebView is told not to load it.
 */
package app.conversation.extension

import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

class ArticleWebViewClient(private val conversationView: ConversationExtensionView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Both conditions must hold, so once any error handler here has set hasError, later
        // finished pages report nothing.
        if (view?.progress == 100 && !conversationView.hasError) {
            conversationView.rendering.onPromptClick()
            // A null page title is passed on as an empty string.
            conversationView.rendering.onTitleChange(view.title.orEmpty())
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Failures of subresources such as images or scripts are ignored, and only main-frame
        // failures flag the view.
        if (request?.isForMainFrame == true) {
            conversationView.rendering.onIconClick()
            conversationView.hasError = true
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * HTTP error statuses follow the same rule: only a main-frame response marks the view as
     * failed.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        if (request?.isForMainFrame == true) {
            conversationView.rendering.onIconClick()
            conversationView.hasError = true
        }
        super.onReceivedHttpError(view, request, response)
    }

    // Valid main-frame URLs are handed to the rendering instead of being loaded here.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request, a null URL or a URL that URLUtil rejects all give false here.
        val shouldInterceptUrl = request?.url?.toString()?.let { URLUtil.isValidUrl(it) } ?: false
        return if (request?.isForMainFrame == true && shouldInterceptUrl) {
            conversationView.prepareForNavigation()
            request.url?.toString()?.let {
                conversationView.rendering.onLinkChange(it)
            }
            // Returning true stops the WebView from loading the URL itself.
            true
        } else {
            // Subframe requests and invalid URLs fall through to the default handling.
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * This older callback carries no frame information, so every error it reports flags the view.
     */
    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        conversationView.rendering.onIconClick()
        conversationView.hasError = true
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (url != null && URLUtil.isValidUrl(url)) {
            conversationView.prepareForNavigation()
            url?.let { conversationView.rendering.onLinkChange(it) }
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }
}
