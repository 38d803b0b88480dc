/*
 * Retry callback that passes the first message's beforeTimestamp to onSliderStart, but only when a
 * conversation exists and holds at least 100 messages.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class RetryLoadMoreListener(private val view: ConversationScreenView) : () -> Unit {

    override fun invoke() {
        view.rendering.screenState.conversation?.let { concreteConversation ->
            if (concreteConversation.messages.size >= 100) {
                concreteConversation.messages.first().beforeTimestamp.let(view.rendering.onSliderStart)
            }
        }
    }

}
