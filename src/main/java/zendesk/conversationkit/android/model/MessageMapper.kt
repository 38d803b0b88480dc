/*
 * Converts REST message records into Message models, falling back to defaults wherever a field is
 * missing, and picks the content variant from the record's type string. The other helpers match
 * messages by either identifier and copy answers from a conversation's quoted form into a form
 * response.
 */
package zendesk.conversationkit.android.model

import lorlavex.model.LayoutSize
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import zendesk.conversationkit.android.internal.rest.model.MessageDto

internal fun MessageDto.toMessage(time: LocalDateTime?, localId: String): Message {
    // An unknown role falls back to USER, and subrole names that match no AiAuthor entry are
    // dropped rather than failing the mapping.
    val author = Author(
        id = this.authorId,
        type = ActorType.entries.find { it.value == this.role } ?: ActorType.USER,
        aiAuthors = this.subroles?.mapNotNull { authorString -> AiAuthor.entries.find { it.name == authorString } } ?: emptyList(),
        displayName = this.name ?: "",
        avatarUrl = this.avatarUrl
    )
    // The received value is treated as epoch seconds, and any fraction is cut off by toLong, then
    // shown in the device's default zone; for example, 0 becomes midnight 1970-01-01 only on a UTC
    // device.
    val messageTime =
        Instant.ofEpochSecond(this.received.toLong())
            .atZone(ZoneId.systemDefault()).toLocalDateTime()
    // A type string that matches no MessageType goes to UNSUPPORTED, which the else branch below
    // handles.
    val type: MessageType =
        MessageType.entries.find { it.value == this.type } ?: MessageType.UNSUPPORTED
    val messageContent = when (type) {
        MessageType.TEXT -> MessageContent.Text(this.text ?: "", this.actions?.mapNotNull { actionDto -> actionDto.toMessageAction() } ?: emptyList())
        MessageType.IMAGE -> MessageContent.Image(this.mediaSize ?: 0, this.text ?: "", this.mediaUrl ?: "", null, this.mediaType ?: "", this.actions?.mapNotNull { actionDto -> actionDto.toMessageAction() } ?: emptyList())
        MessageType.FORM ->
            MessageContent.Form(
                this.id,
                this.fields?.mapNotNull { fieldDto -> fieldDto.toField() } ?: emptyList(),
                isComplete = this.isComplete ?: false,
            )
        MessageType.FORM_RESPONSE ->
            MessageContent.FormResponse(
                this.quotedMessageId ?: "",
                this.fields?.mapNotNull { fieldDto -> fieldDto.toField() } ?: emptyList(),
            )
        // Only a size of exactly "large" gives LARGE; null or any other value gives COMPACT.
        MessageType.CAROUSEL ->
            MessageContent.Carousel(
                this.items?.map { item -> MessageItem(
                        item.id, item.title, item.actions.mapNotNull { action -> action.toMessageAction() },
                        if (item.size == "large") LayoutSize.LARGE else LayoutSize.COMPACT,
                        item.metadata, item.mediaUrl, item.mediaType
                ) } ?: emptyList()
            )
        MessageType.FILE ->
            MessageContent.File(this.text ?: "", this.altText ?: "", this.mediaUrl ?: "", this.mediaType ?: "", this.mediaSize ?: 0)
        else -> {
            // Unsupported types still show their fallback text when one is present
            if (!this.textFallback.isNullOrBlank()) {
                // The else branch catches UNSUPPORTED and any type not listed above.
                MessageContent.Text(this.textFallback!!)
            } else {
                MessageContent.Unsupported()
            }
        }
    }

    // Every mapped message is marked Sent, and the caller's time is kept apart from the
    // server-derived messageTime.
    return Message(
        this.id,
        author,
        MessageStatus.Sent(),
        time,
        messageTime,
        this.received,
        messageContent,
        this.metadata,
        this.source?.type ?: "",
        localId,
        this.payload
    )
}
/**
 * The local id comes from the source id when there is one and otherwise from the server id, so
 * later isSameMessage checks can match on either.
 */
internal fun MessageDto.toMessageWithSource() = this.toMessage(null, this.source?.id ?: this.id)
/**
 * Either id matching is enough, so a message still known only by its localId matches its server
 * copy.
 */
internal fun Message.isSameMessage(message: Message) = localId == message.localId || id == message.id
internal fun Message.applyFormFieldValues(conversation: Conversation): Message {
    // Only FormResponse content is rewritten. Without a quoted Form in the conversation, the
    // message is returned as it is.
    val originalMessage = this
    (content as? MessageContent.FormResponse)?.let { formResponseContent ->
        val form = conversation.messages.find { it.id == formResponseContent.quotedMessageId }
            ?.content as? MessageContent.Form ?: return originalMessage
        // Each response field takes its data from the form field with the same id, but only when
        // both are the same subtype. For example, a Text response whose id belongs to a Select
        // field keeps its own values.
        val fields = formResponseContent.fields.map { field ->
            when(field) {
                is Field.Text -> form.fields.find { it.id == field.id }?.let { formField ->
                    if (formField is Field.Text) {
                        field.copy(value = formField.value, minLength = formField.minLength, maxLength = formField.maxLength)
                    } else field
                } ?: field
                is Field.Email -> form.fields.find { it.id == field.id }?.let { formField ->
                    if (formField is Field.Email) {
                        field.copy(value = formField.value)
                    } else field
                } ?: field
                is Field.Select -> form.fields.find { it.id == field.id }?.let { formField ->
                    if (formField is Field.Select) {
                        field.copy(value = formField.value, options = formField.options, selectedIndex = formField.selectedIndex)
                    } else field
                } ?: field
            }
        }
        // The quotedMessageId is carried over, so the rebuilt content still points at the same
        // form.
        return copy(content = MessageContent.FormResponse(formResponseContent.quotedMessageId, fields))
    }
    // Any content other than FormResponse passes through untouched.
    return this
}
