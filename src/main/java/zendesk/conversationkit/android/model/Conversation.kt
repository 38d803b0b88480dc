package zendesk.conversationkit.android.model

import java.time.LocalDateTime

enum class ConversationType { PERSONAL, GROUP }

enum class ConversationStatus { ACTIVE, IDLE }

/**
 * A conversation of the user with the shop. user is this user's own participant entry;
 * hasMoreMessages tells whether older messages wait on the server.
 */
data class Conversation(
    val id: String,
    val displayName: String?,
    val description: String?,
    val iconUrl: String?,
    val type: ConversationType,
    val isDefault: Boolean,
    val business: List<String>,
    val businessLastRead: LocalDateTime?,
    val lastUpdatedAt: Double?,
    val user: Participant?,
    val participants: List<Participant>,
    val messages: List<Message>,
    val hasMoreMessages: Boolean,
    val status: ConversationStatus,
    val metadata: Map<String, Any>?,
)

data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: LocalDateTime?,
)

data class ConversationsPagination(val conversations: List<Conversation>, val hasMore: Boolean)

data class MessageList(val messages: List<Message>, val hasPrevious: Boolean?, val hasNext: Boolean?)

/** How the realtime channel is reached for this user. */
data class RealtimeSettings(
    val enabled: Boolean,
    val baseUrl: String,
    val retryInterval: Long,
    val pingInterval: Long,
    val maxConnectionAttempts: Int,
    val appId: String,
    val userId: String,
)

data class TypingSettings(val enabled: Boolean)

/**
 * The signed-in messaging user. At most one of jwt and sessionToken is set; credential says which.
 */
data class User(
    val id: String,
    val externalId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatarUrl: String?,
    val locale: String?,
    val conversations: List<Conversation>,
    val realtimeSettings: RealtimeSettings,
    val typingSettings: TypingSettings,
    val jwt: String? = null,
    val sessionToken: String? = null,
    val isVerified: Boolean = false,
) {
    val credential: Credential
        get() = jwt?.let { Credential.Jwt(it) }
            ?: sessionToken?.let { Credential.SessionToken(it) }
            ?: Credential.NoCredential
}

/** A message the shop pushes to the device for a campaign; campaignId names it to the server. */
data class ProactiveMessage(
    val id: Int,
    val title: String,
    val body: String,
    val campaignId: String,
)
