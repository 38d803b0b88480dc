package app.conversation2

import zendesk.lorlavex.android.model.Message

class MessageTimestampComparator : Comparator<Message> {

    /**
     * Sorts ascending by b(). compareValues puts a null ahead of any non-null value.
     */
    override fun compare(m1: Message, m2: Message): Int =
        compareValues(m1.b(), m2.b())
}
