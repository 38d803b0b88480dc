/*
 * Carries one activity update for a conversation, with optional user details, actor role and
 * last-read time.
 */
package lorlavex.model

import java.time.LocalDateTime

import zendesk.conversationkit.android.model.ActorType

data class ActivityEvent (
    val conversationId: String,
    val activityData: ActivityData?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: ActorType?,
    val lastRead: LocalDateTime?
)
