/*
 * Turns a conversation into a ConversationUpdated event, as a function object callers can pass
 * wherever a conversation-to-event mapping is expected.
 */
package app.lorlavex

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Conversation

object ConversationCreatedEventMapper : (Conversation) -> ConversationKitEvent {

    override fun invoke(conversation: Conversation) =
        ConversationKitEvent.ConversationUpdated(conversation)
}
