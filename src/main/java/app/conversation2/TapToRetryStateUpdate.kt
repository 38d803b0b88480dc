/*
 * Maps any RetryErrorState to a fresh one for the conversation screen; the passed-in state is
 * never read, so each call discards it.
 */
package app.conversation2

import android.content.Context


import app.conversation.ConversationStrings
import app.render.RetryErrorState

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class TapToRetryStateUpdate(
    private val view: ConversationScreenView,
    private val context: Context,
    private val failedToLoadText: String
) : Function1<RetryErrorState, RetryErrorState> {
    /**
     * Builds a new state from the current theme's error colour, the localized tap-to-retry label
     * and the failure text.
     */
    override fun invoke(state: RetryErrorState): RetryErrorState {
        // Button and text colours both read the same failedTextColor, so they always match.
        val buttonTextColor = view.rendering.screenState.messagingTheme.failedTextColor
        val tapToRetry = context.getString(ConversationStrings.zuia_conversation_message_label_tap_to_retry)
        val textColor = view.rendering.screenState.messagingTheme.failedTextColor

        // Argument order is text colour, button text colour, failure text, then the tap-to-retry
        // label.
        return RetryErrorState.create(textColor, buttonTextColor, failedToLoadText, tapToRetry)
    }
}
