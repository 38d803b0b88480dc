package lorlavex.model

import java.time.LocalDateTime

import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/**
 * Keeps a subset of Message; received and localId are always set, while created, metadata and
 * sourceId may be null.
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
     * Maps by name; note that received comes from e and created from d.
     */
    internal constructor(message: Message) : this(
        id = message.a,
        author = message.b,
        status = message.c,
        received = message.e,
        created = message.d,
        content = message.g,
        metadata = message.h,
        sourceId = message.i,
        localId = message.j
    )
}
