/*
 * Maps a REST participant DTO to the SDK Participant model.
 */
package lorlavex.model

import app.shop.util.TimeUtils

import zendesk.conversationkit.android.internal.rest.model.ParticipantDto
import zendesk.conversationkit.android.model.Participant

/**
 * A null unreadCount becomes 0, and lastRead is converted through TimeUtils.toLocalDateTime.
 */
internal fun ParticipantDto.toParticipant() =
    Participant(
        id,
        appUserId,
        unreadCount ?: 0,
        TimeUtils.toLocalDateTime(lastRead)
    )
