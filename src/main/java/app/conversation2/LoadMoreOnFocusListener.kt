/*
 * Focus listener that, on gaining focus, passes the first message's beforeTimestamp to the
 * rendering's onSliderStart. Nothing happens when there is no conversation.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class LoadMoreOnFocusListener(private val view: ConversationScreenView) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        // first() throws when the conversation has no messages.
        view.rendering.screenState.conversation?.let { concreteConversation ->
            if (focused) concreteConversation.messages.first().beforeTimestamp.let(view.rendering.onSliderStart)
        }
    }
}
