package zendesk.ui.android.conversation.conversationextension

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.conversation.extension.ArticleWebViewClient
import app.conversation.extension.LoadingRenderingUpdater
import app.conversation.extension.RetryErrorRenderingUpdater
import app.render.ErrorRendering
import loadingindicator.LoadingIndicatorRendering

/**
 * The extension's web page: a WebView run by the first commit's [ArticleWebViewClient], the loading
 * indicator while the page loads, and the failed-to-load line with retry. Written here: the messaging
 * UI's own view is not in the first commit.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ConversationExtensionView(context: Context) : FrameLayout(context) {

    var rendering: ConversationExtensionRendering = ConversationExtensionRendering()

    /** Set by the web view client when the page failed; a failed page never reports loaded. */
    var hasError: Boolean = false

    val webView: WebView = WebView(context)
    private val loadingIndicator = ProgressBar(context)
    private val retryMessage = TextView(context)
    private val retryButton = Button(context)
    private val retryView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(retryMessage)
        addView(retryButton)
    }

    init {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ArticleWebViewClient(this)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retryView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryView.visibility = View.GONE
        loadingIndicator.visibility = View.GONE
    }

    fun render(update: (ConversationExtensionRendering) -> ConversationExtensionRendering) {
        rendering = update(rendering)
    }

    /** Loads [url] with the loading indicator shown until the page reports loaded or failed. */
    fun load(url: String) {
        hasError = false
        showLoading()
        webView.loadUrl(url)
    }

    /** A link leaves this page: the next page starts without the old page's error. */
    fun prepareForNavigation() {
        hasError = false
    }

    fun showLoading() {
        val loading = LoadingRenderingUpdater(this)(LoadingIndicatorRendering())
        loadingIndicator.visibility = if (loading.state.showLoadingIndicator) View.VISIBLE else View.GONE
        retryView.visibility = View.GONE
    }

    fun showPage() {
        loadingIndicator.visibility = View.GONE
        retryView.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    fun showError() {
        val error = RetryErrorRenderingUpdater(this)(ErrorRendering())
        retryMessage.text = error.state.retryMessageText
        retryMessage.setTextColor(error.state.retryMessageTextColor)
        retryButton.text = error.state.retryButtonText
        retryButton.setTextColor(error.state.retryButtonTextColor)
        retryButton.setOnClickListener { error.onRetry() }
        loadingIndicator.visibility = View.GONE
        webView.visibility = View.INVISIBLE
        retryView.visibility = View.VISIBLE
    }
}
