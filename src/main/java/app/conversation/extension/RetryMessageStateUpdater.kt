/*
 * Ignores the incoming state and builds a fresh RetryErrorState. It uses the given message, the
 * localized tap-to-retry label, and the view's rendering textColor for both the message and the
 * button.
 */
package app.conversation.extension

import app.render.RetryErrorState
import ui.state.UiStrings
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class RetryMessageStateUpdater(
    private val view: ConversationExtensionView,
    private val message: String
) : (RetryErrorState) -> RetryErrorState {

    override fun invoke(state: RetryErrorState): RetryErrorState {
        val messageTextColor = view.rendering.state.textColor
        val retryButtonText =
            view.context.getString(UiStrings.zuia_guide_article_view_tap_to_retry_label)
        val retryButtonTextColor = view.rendering.state.textColor

        // The argument order is button color, message color, message, then button text.
        return RetryErrorState.create(
            retryButtonTextColor, messageTextColor, message, retryButtonText
        )
    }
}
