package app.conversation3

import okhttp3.Credentials
import zendesk.lorlavex.android.model.Credential
import zendesk.lorlavex.android.model.User

/**
 * Jwt2 credentials become a Bearer header; other credential kinds yield an empty string.
 */
internal fun User.toAuthorizationHeader(): String {
    return when (val c = credential) {
        is Credential.Jwt2 -> "Bearer " + c.token
        is Credential.SessionToken -> Credentials.basic(externalId, c.token)
        else -> ""
    }
}
