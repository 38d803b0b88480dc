/*
 * Finds a quoted message by its id in the conversation's messages and returns the first match, or
 * null if none matches.
 */
package app.conversation2

import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message

class QuotedMessageFinder(private val conversation: Conversation) : (String) -> Message? {

    override fun invoke(quotedMessageId: String): Message? =
        conversation.messages.find { it.id == quotedMessageId }
}
