package conversationslist2

import zendesk.conversationkit.android.model.Message

/**
 * A [Comparator] for sorting [Message] objects. Will allow sorting given [Message]
 * by their timestamps
 */
internal class MessageTimestampComparator :
    Comparator<Message> {

    override fun compare(message0: Message, message1: Message): Int =
        (message0.received).compareTo(message1.received)
}
