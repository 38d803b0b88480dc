package messaging

import java.time.LocalDateTime

/**
 * Per conversation, the time from which messages count as new: the divider is drawn above the
 * first message received after it, until it is removed.
 */
class NewMessagesDividerHandler {
    private val dividers = mutableMapOf<String, LocalDateTime>()

    fun add(conversationId: String, since: LocalDateTime) {
        dividers.putIfAbsent(conversationId, since)
    }

    fun dividerFor(conversationId: String): LocalDateTime? = dividers[conversationId]

    fun remove(conversationId: String?) {
        dividers.remove(conversationId)
    }
}
