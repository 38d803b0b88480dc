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
import zendesk.conversationkit.android.model.h_2

/**
 * Arguments are positional, so their order must match Conversation's constructor. Any type other
 * than "personal" becomes GROUP, and any status other than "active" becomes IDLE. The current
 * participant is the first whose b equals currentUserId.
 */
fun ConversationDto.toConversation(
    currentUserId: String,
    appUsers: Map<String, AppUserDto> = emptyMap(),
    messages: List<MessageDto>? = k,
    hasMoreMessages: Boolean = false,
    metadata: Map<String, Any>? = null
) = Conversation(
    a,
    b,
    c,
    d,
    if (e == "personal") ConversationType.PERSONAL else ConversationType.GROUP,
    f,
    g ?: listOf(),
    TimeUtils.toLocalDateTime(h),
    i,
    j?.firstOrNull { it.b == currentUserId }?.toParticipant(),
    j?.map(ParticipantDto::toParticipant) ?: listOf(),
    messages?.map { h_2.d(it) } ?: listOf(),
    hasMoreMessages,
    if (l == "active") ConversationStatus.ACTIVE else ConversationStatus.IDLE,
    metadata
)

/**
 * d is added to e under its a key, replacing any entry with that key. A null c means no more
 * messages.
 */
fun ConversationResponseDto.toConversation(currentUserId: String) =
    a.toConversation(
        currentUserId,
        appUsers = e + (d.a to d),
        hasMoreMessages = c ?: false,
        messages = b,
        metadata = a.m
    )

/**
 * copy keeps every other field; each message passes through h_2.a with this conversation.
 */
internal fun Conversation.withMessageReferences() =
    copy(
        messages = messages.map { h_2.a(it, this) }
    )
