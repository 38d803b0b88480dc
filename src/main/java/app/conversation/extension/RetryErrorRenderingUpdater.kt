/*
 * Builds an error rendering from a copy of the incoming one. Its state comes from
 * RetryMessageStateUpdater with the localized failed-to-load message, and its retry callback
 * becomes RetryClickAction for the same view.
 */
package app.conversation.extension

import app.render.ErrorRendering
import ui.state.UiStrings
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class RetryErrorRenderingUpdater(private val view: ConversationExtensionView) :
    (ErrorRendering) -> ErrorRendering {

    override fun invoke(retryErrorRendering: ErrorRendering): ErrorRendering {
        // The string is looked up from the view's context on every invocation.
        val noNetworkMessage = view.context.getString(UiStrings.zuia_guide_article_view_article_failed_to_load_label)
        return ErrorRendering(retryErrorRendering.copy().apply {
            updateState(
                RetryMessageStateUpdater(view, noNetworkMessage)
            )
            onRetry = RetryClickAction(view)
        })
    }
}
