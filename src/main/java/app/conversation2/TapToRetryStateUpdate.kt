package app.conversation2

import android.content.Context

import kotlin.jvm.functions.Function1

import resources.ConversationStrings
import app.render.RetryErrorState

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class TapToRetryStateUpdate(
    private val view: ConversationScreenView,
    private val context: Context,
    private val conversationId: String
) : Function1<RetryErrorState, RetryErrorState> {
    /**
     * Builds a new state from the current theme's error colour, the localized tap-to-retry label
     * and the conversation id.
     */
    override fun invoke(state: RetryErrorState): RetryErrorState {
        val backgroundColor = view.rendering.showTimestamps.messagingTheme.errorColor
        val tapToRetry = context.getString(ConversationStrings.zuia_conversation_message_label_tap_to_retry)
        val textColor = view.rendering.showTimestamps.messagingTheme.errorColor

        return RetryErrorState.create(textColor, backgroundColor, conversationId, tapToRetry)
    }
}
