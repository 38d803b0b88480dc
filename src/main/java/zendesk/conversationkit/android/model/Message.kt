/*
 * Models a conversation message after decoding: Message pairs an Author and a MessageStatus with a
 * MessageContent, and the richer contents nest MessageItem, MessageAction and Field values. Each
 * MessageContent subclass fixes its MessageType through the base constructor. MessageType and
 * ActionType carry the wire strings of each kind. The field-less status and content classes
 * compare by kind alone, and Failed turns its cause's HTTP code into a FailureReason. Every
 * property is a val, so any change means a new instance.
 */
package zendesk.conversationkit.android.model

import java.time.LocalDateTime

/**
 * One message of a conversation. created is when this device made it (null for messages from the
 * server), received when the server took it; beforeTimestamp is received in epoch seconds, the
 * cursor for loading older messages. localId stays the same from the pending copy to the sent one.
 */
data class Message(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val created: LocalDateTime?,
    val received: LocalDateTime,
    val beforeTimestamp: Double,
    val content: MessageContent,
    val metadata: Map<String, Any>? = null,
    val sourceId: String? = null,
    val localId: String = id,
    val payload: String? = null,
)

/**
 * Every field has a default, so Author() alone gives a USER author with no AI authors and no
 * avatar.
 */
data class Author(
    val id: String = "",
    val type: ActorType = ActorType.USER,
    val aiAuthors: List<AiAuthor> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null,
)

/**
 * Pending and Sent carry no data, so each overrides equals and hashCode to compare by kind alone:
 * any two Pending instances are equal and hash to 1, and any two Sent instances hash to 2.
 */
sealed class MessageStatus {
    class Pending : MessageStatus() {
        override fun equals(other: Any?) = other is Pending
        override fun hashCode() = 1
    }

    class Sent : MessageStatus() {
        override fun equals(other: Any?) = other is Sent
        override fun hashCode() = 2
    }

    /**
     * As a data class, two failures are equal only when their causes are. Example: an
     * HttpException with code 413 gives CONTENT_TOO_LARGE, while code 500, a non-HTTP exception or
     * a null cause gives OTHER.
     */
    data class Failed(val cause: Throwable? = null) : MessageStatus() {
        /** Why sending failed, as the message's label tells it: the server refuses a too large upload with 413. */
        val reason: FailureReason
            get() = if ((cause as? retrofit2.HttpException)?.code() == 413) FailureReason.CONTENT_TOO_LARGE else FailureReason.OTHER
    }

    enum class FailureReason { CONTENT_TOO_LARGE, OTHER }
}

/** The wire names of the message types. */
enum class MessageType(val value: String) {
    /**
     * value is the wire name, and it can differ from the constant's name: FILE_UPLOAD is
     * fileUpload.
     */
    TEXT("text"),
    IMAGE("image"),
    FILE("file"),
    FILE_UPLOAD("fileUpload"),
    FORM("form"),
    FORM_RESPONSE("formResponse"),
    CAROUSEL("carousel"),
    UNSUPPORTED("unsupported"),
}

/**
 * Each subclass fixes type, so a content's MessageType always follows from its class.
 */
sealed class MessageContent(val type: MessageType) {
    data class Text(val text: String, val actions: List<MessageAction> = emptyList()) : MessageContent(MessageType.TEXT)

    data class Image(
        val mediaSize: Long,
        val text: String,
        val mediaUrl: String,
        val localUri: String?,
        val mediaType: String,
        val actions: List<MessageAction> = emptyList(),
        val altText: String? = null,
    ) : MessageContent(MessageType.IMAGE)

    data class File(
        val text: String,
        val altText: String,
        val mediaUrl: String,
        val mediaType: String,
        val mediaSize: Long,
    ) : MessageContent(MessageType.FILE)

    /** A file on this device that is being sent: its uri, name, size and MIME type. */
    data class FileUpload(
        val uri: String,
        val name: String,
        val size: Long,
        val mimeType: String,
    ) : MessageContent(MessageType.FILE_UPLOAD)

    /**
     * isComplete is false unless it is passed as true.
     */
    data class Form(val formId: String, val fields: List<Field>, val isComplete: Boolean = false) : MessageContent(MessageType.FORM)

    data class FormResponse(val quotedMessageId: String, val fields: List<Field>) : MessageContent(MessageType.FORM_RESPONSE)

    data class Carousel(val items: List<MessageItem>) : MessageContent(MessageType.CAROUSEL)

    /**
     * Compares by kind alone, like Pending, and hashes as MessageType.UNSUPPORTED does.
     */
    class Unsupported : MessageContent(MessageType.UNSUPPORTED) {
        override fun equals(other: Any?) = other is Unsupported
        override fun hashCode() = MessageType.UNSUPPORTED.hashCode()
    }
}

/**
 * Only code in this module can construct an item, and size is hidden outside the module as well.
 */
data class MessageItem internal constructor(
    val id: String,
    val title: String,
    val actions: List<MessageAction>,
    internal val size: lorlavex.model.LayoutSize,
    val metadata: Map<String, Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
)

/** The wire names of the action types. */
enum class ActionType(val value: String) {
    /**
     * As with MessageType, the wire name can differ from the constant's name: LOCATION_REQUEST is
     * locationRequest.
     */
    BUY("buy"),
    LINK("link"),
    LOCATION_REQUEST("locationRequest"),
    POSTBACK("postback"),
    REPLY("reply"),
    SHARE("share"),
    WEBVIEW("webview"),
}

/**
 * Every action has an id; the subclasses differ in which of text, uri, payload and metadata they
 * need.
 */
sealed class MessageAction {
    abstract val id: String

    /**
     * Like MessageItem, a Buy can be built only inside the module, and state is hidden outside it.
     */
    data class Buy internal constructor(
        override val id: String,
        val metadata: Map<String, Any>,
        val text: String,
        val uri: String,
        val amount: Long,
        val currency: String,
        internal val state: lorlavex.model.OfferType,
    ) : MessageAction()

    data class Link(override val id: String, val metadata: Map<String, Any>, val text: String, val uri: String, val default: Boolean) : MessageAction()

    data class LocationRequest(override val id: String, val metadata: Map<String, Any>, val text: String) : MessageAction()

    /**
     * isLoading takes part in data-class equality, so toggling it yields a copy that is not equal
     * to the original.
     */
    data class Postback(override val id: String, val metadata: Map<String, Any>, val text: String, val payload: String, val isLoading: Boolean) : MessageAction()

    data class Reply(override val id: String, val text: String, val iconUrl: String?, val payload: String, val metadata: Map<String, Any>) : MessageAction()

    data class Share(override val id: String, val metadata: Map<String, Any>) : MessageAction()

    data class WebView(
        override val id: String,
        val metadata: Map<String, Any>,
        val text: String,
        val uri: String,
        val fallback: String,
        val default: Boolean,
    ) : MessageAction()
}

data class FieldOption(val name: String, val label: String)

/**
 * Every field kind exposes id, name, label and placeholder; the type of value depends on the kind.
 */
sealed class Field {
    abstract val id: String
    abstract val name: String
    abstract val label: String
    abstract val placeholder: String

    /**
     * The bounds are only stored: nothing in this class checks value against minLength or
     * maxLength.
     */
    data class Text(
        override val id: String,
        val minLength: Int,
        override val name: String,
        val maxLength: Int,
        override val label: String,
        override val placeholder: String,
        val value: String,
    ) : Field()

    data class Email(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val value: String,
    ) : Field()

    /**
     * value holds the chosen options; selectedIndex stays null unless it is passed.
     */
    data class Select(
        override val id: String,
        override val name: String,
        override val label: String,
        override val placeholder: String,
        val options: List<FieldOption>,
        val selectSize: Int,
        val value: List<FieldOption>,
        val selectedIndex: Int? = null,
    ) : Field()
}
