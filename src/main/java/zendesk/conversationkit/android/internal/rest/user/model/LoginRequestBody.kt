package zendesk.conversationkit.android.internal.rest.user.model

import zendesk.conversationkit.android.internal.rest.model.ClientDto

/** The sign-in body: the external user id the JWT names, the device, and the anonymous user it replaces. */
data class LoginRequestBody(
    val userId: String,
    val client: ClientDto,
    val appUserId: String? = null,
    val sessionToken: String? = null,
)
