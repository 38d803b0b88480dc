package conversationslist2

import zendesk.lorlavex.android.model.Message

/**
 * A [Comparator] for sorting [Message] objects. Will allow sorting given [Message]
 * by their timestamps
 */
internal class MessageTimestampComparator :
    Comparator<Message> {

    override fun compare(message0: Message, message1: Message): Int =
        (message0.b()).compareTo(message1.b())
}
