/*
 * Maps a conversation to a ConversationUpdated event, the same result as
 * ConversationCreatedEventMapper but with an explicit return type.
 */
package app.lorlavex

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Conversation

object ConversationCreatedMapper : (Conversation) -> ConversationKitEvent {
    override fun invoke(conversation: Conversation): ConversationKitEvent {
        return ConversationKitEvent.ConversationUpdated(conversation)
    }
}
