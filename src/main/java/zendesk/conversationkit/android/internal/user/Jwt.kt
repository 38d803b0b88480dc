package zendesk.conversationkit.android.internal.user

import conversation.core.ConversationResult
import java.util.Base64
import org.json.JSONObject

/** The claims of a sign-in JWT that the client reads: the shop's id for the member. */
data class Jwt(val externalId: String) {
    /** Reads the payload (the second, base64url part) of a JWT; the signature is the server's to check. */
    class Decoder {
        fun decode(jwt: String): ConversationResult<Jwt> = try {
            val payload = String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))
            ConversationResult.Success(Jwt(JSONObject(payload).getString("external_id")))
        } catch (e: Exception) {
            ConversationResult.Failure(e)
        }
    }
}
