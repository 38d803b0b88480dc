package app.conversation2

import zendesk.lorlavex.android.model.Conversation
import zendesk.lorlavex.android.model.Message

class QuotedMessageFinder(private val conversation: Conversation) : (String) -> Message? {

    /**
     * Returns the first message whose a matches, or null.
     */
    override fun invoke(quotedMessageId: String): Message? =
        conversation.l.find { it.a == quotedMessageId }
}
