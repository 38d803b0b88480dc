/*
 * Holds a fixed set of fields taken from a Message. The secondary constructor copies them one by
 * one, so equality and hashing cover only these fields.
 */
package lorlavex.model

import java.time.LocalDateTime

import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/**
 * Data class equality compares only these nine properties.
 */
internal data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String
) {
    /**
     * Copies each of the nine fields from the given Message without changing them.
     */
    internal constructor(message: Message) : this(
        id = message.id,
        author = message.author,
        status = message.status,
        received = message.received,
        created = message.created,
        content = message.content,
        metadata = message.metadata,
        sourceId = message.sourceId,
        localId = message.localId
    )
}
