/*
 * Builds a User from an app-user response, mapping each conversation with the user's id and
 * copying the realtime and typing settings. The credential passed in is placed into either the jwt
 * or the sessionToken slot, and toUserWithToken derives that credential from the response.
 */
package zendesk.conversationkit.android.model

import lorlavex.model.toConversation
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto

internal fun AppUserResponseDto.toUser(appId: String, authenticationType: Credential): User = User(
    this.user.id,
    this.user.externalId,
    this.user.firstName,
    this.user.lastName,
    this.user.email,
    this.user.avatarUrl,
    this.user.locale,
    this.conversations.map { it.toConversation(this.user.id) },
    RealtimeSettings(
        this.settings.realtime.enabled,
        this.settings.realtime.baseUrl,
        this.settings.realtime.reconnectDelay,
        this.settings.realtime.pingInterval,
        this.settings.realtime.maxRetries,
        appId = appId,
        userId = this.user.id
    ),
    TypingSettings(this.settings.typing.enabled),
    jwt = if (authenticationType is Credential.Jwt) {
        // At most one of jwt and sessionToken is set. NoCredential leaves both null.
        authenticationType.value
    } else { null },
    sessionToken = if (authenticationType is Credential.SessionToken) {
        authenticationType.value
    } else { null },
    isVerified = this.flags.isVerified,
)

internal fun AppUserResponseDto.toUserWithToken(appId: String): User {
    // A missing session token becomes NoCredential, so the user is built with neither jwt nor
    // sessionToken.
    val sessionToken: Credential = this.sessionToken?.let { Credential.SessionToken(it) } ?: Credential.NoCredential
    return this.toUser(appId, sessionToken)
}
