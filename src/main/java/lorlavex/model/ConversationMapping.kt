/*
 * Converts REST conversation DTOs into the SDK's Conversation model. The response-level overload
 * unpacks the response and delegates to the DTO-level overload. That overload maps string fields
 * to enums and replaces null lists with empty ones. withMessageReferences then rewrites each
 * message of an already built Conversation.
 */
package lorlavex.model

import app.shop.util.TimeUtils

import zendesk.conversationkit.android.internal.rest.model.AppUserDto
import zendesk.conversationkit.android.internal.rest.model.ConversationDto
import zendesk.conversationkit.android.internal.rest.model.ConversationResponseDto
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.internal.rest.model.ParticipantDto
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationStatus
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.applyFormFieldValues
import zendesk.conversationkit.android.model.toMessageWithSource

/**
 * Each field is derived directly from the DTO. Type "personal" gives PERSONAL, while any other
 * value, including null, gives GROUP. Status "active" gives ACTIVE, while anything else gives
 * IDLE. The current participant is the first whose appUserId equals currentUserId, or null if none
 * match. Null appMakers, participants or messages become empty lists.
 */
fun ConversationDto.toConversation(
    currentUserId: String,
    appUsers: Map<String, AppUserDto> = emptyMap(),
    messages: List<MessageDto>? = this.messages,
    hasMoreMessages: Boolean = false,
    metadata: Map<String, Any>? = null
) = Conversation(
    id,
    displayName,
    description,
    iconUrl,
    if (type == "personal") ConversationType.PERSONAL else ConversationType.GROUP,
    isDefault,
    appMakers ?: listOf(),
    TimeUtils.toLocalDateTime(appMakerLastRead),
    lastUpdatedAt,
    participants?.firstOrNull { it.appUserId == currentUserId }?.toParticipant(),
    participants?.map(ParticipantDto::toParticipant) ?: listOf(),
    messages?.map { it.toMessageWithSource() } ?: listOf(),
    hasMoreMessages,
    if (status == "active") ConversationStatus.ACTIVE else ConversationStatus.IDLE,
    metadata
)

/**
 * Uses the response's own messages and the conversation's metadata. A null hasPrevious becomes
 * false.
 */
fun ConversationResponseDto.toConversation(currentUserId: String) =
    conversation.toConversation(
        currentUserId,
        appUsers = appUsers + (appUser.id to appUser),
        hasMoreMessages = hasPrevious ?: false,
        messages = messages,
        metadata = conversation.metadata
    )

/**
 * Returns a copy where every message has passed through applyFormFieldValues with this
 * conversation. All other fields stay unchanged.
 */
internal fun Conversation.withMessageReferences() =
    copy(
        messages = messages.map { it.applyFormFieldValues(this) }
    )
