package app.conversation2

import zendesk.conversationkit.android.model.Message

class MessageTimestampComparator : Comparator<Message> {

    /**
     * Sorts ascending by received. compareValues puts a null ahead of any non-null value.
     */
    override fun compare(m1: Message, m2: Message): Int =
        compareValues(m1.received, m2.received)
}
