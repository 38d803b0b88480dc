/*
 * Builds a vertical layout with the header on top of a frame that stacks the web view, the loading
 * spinner and the retry panel. Each render re-renders the header, then picks which layer shows
 * from the content state. load and prepareForNavigation clear hasError. The ArticleWebViewClient
 * is created once with this view, and the loading and error layers are built from fresh default
 * renderings passed through updaters that also get this view.
 */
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
import app.conversation.extension.ContentState
import app.conversation.extension.ExtensionActions
import app.conversation.extension.HeaderRenderingUpdater
import app.conversation.extension.LoadingRenderingUpdater
import app.conversation.extension.RetryErrorRenderingUpdater
import app.render.ErrorRendering
import loadingindicator.LoadingIndicatorRendering
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView

/**
 * The extension's page under its header: a WebView run by the first commit's [ArticleWebViewClient],
 * the loading indicator while the page loads, and the failed-to-load line with retry, as its
 * rendering's state (ExtensionActions' VelveLorState) says.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ConversationExtensionView(context: Context) : LinearLayout(context) {

    /**
     * Starts as default actions and is replaced only through render.
     */
    internal var rendering: ExtensionActions = ExtensionActions()
        private set

    /** Set by the web view client when the page failed; a failed page never reports loaded. */
    var hasError: Boolean = false

    val headerView = ConversationExtensionHeaderView(context)
    val webView: WebView = WebView(context)
    private val loadingIndicator = ProgressBar(context)
    private val retryMessage = TextView(context)
    private val retryButton = Button(context)
    /**
     * The retry panel puts the message above the button, centred.
     */
    private val retryView = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(retryMessage)
        addView(retryButton)
    }

    init {
        orientation = VERTICAL
        // JavaScript is turned on for every page this web view loads.
        webView.settings.javaScriptEnabled = true
        // The client is set once, before any load, and holds this view for its whole life.
        webView.webViewClient = ArticleWebViewClient(this)
        val page = FrameLayout(context)
        page.addView(webView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        page.addView(loadingIndicator, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // All three layers share one frame, so the visibilities set by render decide which one is
        // seen.
        page.addView(retryView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(headerView)
        // A height of 0 with weight 1 gives the page all the height left below the header.
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        // The spinner and retry panel start hidden, so before the first LOADING or FAILED only the
        // web view is visible.
        retryView.visibility = View.GONE
        loadingIndicator.visibility = View.GONE
    }

    internal fun render(update: (ExtensionActions) -> ExtensionActions) {
        rendering = update(rendering)
        // The header is refreshed on every render, before the content state is handled.
        headerView.render(HeaderRenderingUpdater(this))
        when (rendering.state.contentState) {
            ContentState.LOADING -> showLoading()
            ContentState.FAILED -> showError()
            ContentState.SUCCESS -> showPage()
            // IDLE leaves every visibility as the last state set it.
            ContentState.IDLE -> Unit
        }
    }

    /** Loads [url]; the page reports loaded or failed through the rendering. */
    fun load(url: String) {
        // Cleared before the load, so an error from the earlier page does not carry into this one.
        hasError = false
        webView.loadUrl(url)
    }

    /** A link leaves this page: the next page starts without the old page's error. */
    fun prepareForNavigation() {
        hasError = false
    }

    private fun showLoading() {
        // The spinner shows only if the updated rendering asks for it. The web view's visibility
        // is not touched here, so after a failure it stays hidden until SUCCESS.
        val loading = LoadingRenderingUpdater(this)(LoadingIndicatorRendering())
        loadingIndicator.visibility = if (loading.state.showLoadingIndicator) View.VISIBLE else View.GONE
        retryView.visibility = View.GONE
    }

    private fun showPage() {
        loadingIndicator.visibility = View.GONE
        retryView.visibility = View.GONE
        // SUCCESS hides the spinner and retry panel and shows the web view again, undoing the
        // INVISIBLE set by showError.
        webView.visibility = View.VISIBLE
    }

    private fun showError() {
        // The error texts, colours and retry action come from a fresh ErrorRendering on every
        // FAILED render.
        val error = RetryErrorRenderingUpdater(this)(ErrorRendering())
        retryMessage.text = error.state.retryMessageText
        retryMessage.setTextColor(error.state.retryMessageTextColor)
        retryButton.text = error.state.retryButtonText
        retryButton.setTextColor(error.state.retryButtonTextColor)
        // The listener is replaced on each FAILED render, so a tap runs the onRetry of the latest
        // error rendering.
        retryButton.setOnClickListener { error.onRetry() }
        loadingIndicator.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the web view laid out at full size while the retry
        // panel is on top.
        webView.visibility = View.INVISIBLE
        retryView.visibility = View.VISIBLE
    }
}
