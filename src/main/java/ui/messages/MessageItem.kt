/*
 * Defines the rows of a conversation message list as one sealed type, each row carrying an id.
 * Most variants wrap a conversation Message with the layout data needed to draw it: direction,
 * place in a group, bubble shape, size, delivery status and an optional receipt label. The other
 * variants are non-message rows: a typing indicator, a divider, a row of quick replies and a
 * load-more row. Variants are immutable data classes, so changes are made by building new
 * instances, as withMessage does.
 */
package ui.messages

import app.conversation.MessageBubblePosition
import app.conversation.MessageDirection
import app.conversation.MessageGroupPosition
import java.util.UUID
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageStatus

/**
 * Because the class is sealed, a when over MessageItem can cover every variant without an else
 * branch; each variant overrides id with its own constructor property.
 */
sealed class MessageItem(open val id: String) {

    data class MessageContainer
    constructor(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val size: Size,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id) {
        // Builds a copy that differs only in message, keeping id, layout fields and receipt, so
        // the row keeps its identity while its content is replaced; this gives the same result as
        // copy(message = message).
        fun withMessage(message: Message) = MessageContainer(
            id, label, avatarUrl, direction, position, shape, size, status, message, receipt
        )
    }

    /**
     * Unlike the message variants, avatarUrl here is non-null, and data class equality compares
     * both id and avatarUrl, so two indicators with the fixed id still differ if their avatars
     * differ.
     */
    data class TypingIndicatorContainer(override val id: String, val avatarUrl: String) :
        MessageItem(id) {
        // The typing indicator always uses the same fixed id
        constructor(avatarUrl: String) : this("CONSTANT_TYPING_INDICATOR_ID", avatarUrl)
    }

    /**
     * Has the same fields as MessageContainer but offers no withMessage, so replacing its message
     * needs the generated copy.
     */
    data class CarouselContainer
    constructor(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val size: Size,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id)

    data class FormMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val size: Size,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id) {
        // Form messages are always shown at normal size
        constructor(
            id: String,
            label: String?,
            avatarUrl: String?,
            direction: MessageDirection,
            position: MessageGroupPosition,
            shape: MessageBubblePosition,
            status: MessageStatus,
            message: Message,
            receipt: MessageLabel? = null
        ) : this(id, label, avatarUrl, direction, position, shape, Size.NORMAL, status, message, receipt)
    }

    data class TextMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val size: Size,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id)

    /**
     * Has no size field, so image rows cannot be given a size through this type.
     */
    data class ImageMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id)

    /**
     * Carries only display text and a DividerType, with no Message attached.
     */
    data class MessagesDivider(override val id: String, val text: String, val type: DividerType) :
        MessageItem(id)

    /**
     * Holds the reply actions to offer as one row; the list may be empty, and nothing here checks
     * for that.
     */
    data class QuickReply(override val id: String, val replies: List<MessageAction.Reply>) :
        MessageItem(id)

    data class FileMessageContainer(
        override val id: String,
        val label: String?,
        val avatarUrl: String?,
        val direction: MessageDirection,
        val position: MessageGroupPosition,
        val shape: MessageBubblePosition,
        val size: Size,
        val status: MessageStatus,
        val message: Message,
        val receipt: MessageLabel? = null
    ) : MessageItem(id) {
        // File messages are always shown at normal size
        constructor(
            id: String,
            label: String?,
            avatarUrl: String?,
            direction: MessageDirection,
            position: MessageGroupPosition,
            shape: MessageBubblePosition,
            status: MessageStatus,
            message: Message,
            receipt: MessageLabel? = null
        ) : this(id, label, avatarUrl, direction, position, shape, Size.NORMAL, status, message, receipt)
    }

    /**
     * failedRetryText is null when built through the status-only constructor; since equality
     * includes the random id, two LoadMore(status) items with equal status are never equal.
     */
    data class LoadMore(
        override val id: String,
        val failedRetryText: String?,
        val status: LoadMoreStatus
    ) : MessageItem(id) {
        // Each load-more item gets a fresh random id
        constructor(status: LoadMoreStatus) : this(UUID.randomUUID().toString(), null, status)
    }
}
