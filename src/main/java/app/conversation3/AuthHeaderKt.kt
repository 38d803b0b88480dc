/*
 * Turns a user's credential into an HTTP Authorization header value, picked by credential type.
 */
package app.conversation3

import okhttp3.Credentials
import zendesk.conversationkit.android.model.Credential
import zendesk.conversationkit.android.model.User

internal fun User.toAuthorizationHeader(): String {
    return when (val c = credential) {
        is Credential.Jwt -> "Bearer " + c.value
        is Credential.SessionToken -> Credentials.basic(id, c.value)
        else -> ""
    }
}
