/*
 * Sealed set of credential forms: none, a JWT, or a session token.
 */
package zendesk.conversationkit.android.model

sealed class Credential {
    object NoCredential : Credential()
    data class Jwt(val value: String) : Credential()
    data class SessionToken(val value: String) : Credential()
}
