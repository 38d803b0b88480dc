/*
 * Holds the JSON bodies exchanged with the messaging server as plain data classes. Responses nest
 * a user, its conversations, participants and messages, and most of their fields are nullable or
 * defaulted. Each request that acts for the user wraps an AuthorDto around its payload; the
 * AuthorDto carries the user id, role and ClientDto device. SendMessageDto and
 * SendFieldResponseDto give each subclass a default type string, so the serialized body names its
 * own kind. Kinds such as type, role and status travel as plain strings, except the two enums in
 * CreateConversationRequestDto.
 */
package zendesk.conversationkit.android.internal.rest.model

import zendesk.conversationkit.android.model.ConversationType

// The bodies of the messaging server's REST calls, read and written by Moshi under these names.

data class AppUserDto(
    val id: String,
    val externalId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val locale: String? = null,
)

/**
 * The model RealtimeSettings has matching fields under other names (retryInterval,
 * maxConnectionAttempts), plus appId and userId, which no field here supplies.
 */
data class RealtimeSettingsDto(
    val enabled: Boolean,
    val baseUrl: String,
    val reconnectDelay: Long,
    val pingInterval: Long,
    val maxRetries: Int,
)

data class TypingSettingsDto(val enabled: Boolean)

data class AppUserSettingsDto(val realtime: RealtimeSettingsDto, val typing: TypingSettingsDto)

data class UserFlagsDto(val isVerified: Boolean = false)

/**
 * flags defaults to UserFlagsDto(), whose isVerified is false, so leaving flags out is the same as
 * passing an unverified user.
 */
data class AppUserResponseDto(
    val user: AppUserDto,
    val conversations: List<ConversationDto>,
    val settings: AppUserSettingsDto,
    val sessionToken: String? = null,
    val flags: UserFlagsDto = UserFlagsDto(),
)

/**
 * Both counters are nullable here, while the model Participant declares unreadCount as a non-null
 * Int, so turning one into the other needs a value for null.
 */
data class ParticipantDto(
    val id: String,
    val appUserId: String,
    val unreadCount: Int? = null,
    val lastRead: Double? = null,
)

/**
 * type and status are raw strings here, while the model Conversation holds them as
 * ConversationType and ConversationStatus.
 */
data class ConversationDto(
    val id: String,
    val displayName: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val type: String,
    val isDefault: Boolean,
    val appMakers: List<String>? = null,
    val appMakerLastRead: Double? = null,
    val lastUpdatedAt: Double? = null,
    val participants: List<ParticipantDto>? = null,
    val messages: List<MessageDto>? = null,
    val status: String? = null,
    val metadata: Map<String, Any>? = null,
)

/**
 * messages may come both here and inside conversation; hasPrevious is nullable, unlike the model's
 * Boolean hasMoreMessages, and appUsers defaults to an empty map.
 */
data class ConversationResponseDto(
    val conversation: ConversationDto,
    val messages: List<MessageDto>? = null,
    val hasPrevious: Boolean? = null,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto> = emptyMap(),
)

data class ConversationsPaginationDto(val hasMore: Boolean)

data class ConversationsResponseDto(
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationsPaginationDto,
)

/**
 * Both paging flags stay nullable, as in MessageList, so an absent flag is null rather than false.
 */
data class MessageListResponseDto(
    val messages: List<MessageDto>,
    val hasPrevious: Boolean? = null,
    val hasNext: Boolean? = null,
)

data class MessageSourceDto(val id: String? = null, val type: String? = null)

/**
 * One flat shape covers every kind in MessageAction: only id is required, and the kind-specific
 * fields, such as amount and currency or uri and fallback, are all optional.
 */
data class MessageActionDto(
    val id: String,
    val type: String? = null,
    val text: String? = null,
    val uri: String? = null,
    val default: Boolean? = null,
    val iconUrl: String? = null,
    val fallback: String? = null,
    val payload: String? = null,
    val metadata: Map<String, Any>? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val state: String? = null,
)

data class MessageItemDto(
    val id: String,
    val title: String,
    val actions: List<MessageActionDto> = emptyList(),
    val size: String? = null,
    val metadata: Map<String, Any>? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
)

data class MessageFieldOptionDto(val name: String, val label: String)

data class MessageFieldDto(
    val id: String,
    val name: String,
    val label: String,
    val type: String,
    val placeholder: String? = null,
    val minSize: Int? = null,
    val maxSize: Int? = null,
    val text: String? = null,
    val email: String? = null,
    val options: List<MessageFieldOptionDto>? = null,
    val selectSize: Int? = null,
    val selected: List<MessageFieldOptionDto>? = null,
)

/**
 * received is a Double here, while the model Message holds it as a LocalDateTime and keeps the
 * number as beforeTimestamp; type is a raw string, and MessageType lists its wire names.
 */
data class MessageDto(
    val id: String,
    val received: Double,
    val authorId: String,
    val role: String,
    val type: String,
    val subroles: List<String>? = null,
    val name: String? = null,
    val avatarUrl: String? = null,
    val text: String? = null,
    val textFallback: String? = null,
    val altText: String? = null,
    val mediaUrl: String? = null,
    val mediaType: String? = null,
    val mediaSize: Long? = null,
    val actions: List<MessageActionDto>? = null,
    val items: List<MessageItemDto>? = null,
    val fields: List<MessageFieldDto>? = null,
    val isComplete: Boolean? = null,
    val quotedMessageId: String? = null,
    val metadata: Map<String, Any>? = null,
    val payload: String? = null,
    val source: MessageSourceDto? = null,
)

/** The device as the server knows it: its id, integration and push token. */
data class ClientDto(
    val id: String,
    val integrationId: String,
    val pushNotificationToken: String? = null,
    val platform: String = "android",
)

/**
 * Identifies who acts and from which device in each request that carries it; localMessageId may be
 * left out.
 */
data class AuthorDto(
    val appUserId: String,
    val role: String,
    val client: ClientDto,
    val localMessageId: String? = null,
)

/** A message as sent by the user; the type says which kind. */
sealed class SendMessageDto {
    // Each subclass defaults type to its own wire name, text or formResponse, the same strings as
    // MessageType.TEXT and FORM_RESPONSE.
    abstract val type: String

    data class Text(
        val role: String,
        val payload: String?,
        val text: String,
        val metadata: Map<String, Any>?,
        override val type: String = "text",
    ) : SendMessageDto()

    data class FormResponse(
        val role: String,
        val payload: String?,
        val quotedMessageId: String,
        val fields: List<SendFieldResponseDto>,
        val metadata: Map<String, Any>?,
        override val type: String = "formResponse",
    ) : SendMessageDto()
}

/**
 * Answers to form fields, one subclass per field kind, each defaulting type to text, email or
 * select.
 */
sealed class SendFieldResponseDto {
    abstract val type: String

    data class Text(val id: String, val name: String, val label: String, val text: String, override val type: String = "text") : SendFieldResponseDto()

    data class Email(val id: String, val name: String, val label: String, val email: String, override val type: String = "email") : SendFieldResponseDto()

    data class Select(val id: String, val name: String, val label: String, val select: List<SendFieldSelectDto>, override val type: String = "select") : SendFieldResponseDto()
}

data class SendFieldSelectDto(val name: String, val label: String)

data class SendMessageRequestDto(val author: AuthorDto, val message: SendMessageDto)

data class SendMessageResponseDto(val messages: List<MessageDto>)

enum class Intent { CONVERSATION_START, PROACTIVE }

/**
 * type and intent are enums rather than strings, so their serialized text depends on the JSON
 * adapter in use.
 */
data class CreateConversationRequestDto(
    val type: ConversationType,
    val intent: Intent,
    val client: ClientDto,
    val referral: String? = null,
    val metadata: Map<String, Any>? = null,
)

data class UpdateConversationRequestDto(val client: ClientDto, val metadata: Map<String, Any>?)

data class ProactiveMessageReferralDto(val ref: String, val msgAuthor: AuthorDto)

data class PostbackDto(val actionId: String)

data class SendPostbackRequestDto(val author: AuthorDto, val postback: PostbackDto)

data class ActivityDataDto(val type: String)

data class ActivityDataRequestDto(val author: AuthorDto, val activity: ActivityDataDto)

data class UpdateAppUserLocaleDto(val locale: String)

data class UpdatePushTokenDto(val pushNotificationToken: String, val integrationId: String)

data class MetadataDto(val metadata: Map<String, Any>)
