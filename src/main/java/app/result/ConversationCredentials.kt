package app.result

import org.json.JSONObject

/**
 * Who a messaging screen speaks for: the integration whose client it uses. It travels between
 * screens as a string extra through [CredentialsSerializer].
 */
data class ConversationCredentials(val integrationId: String) {

    object CredentialsSerializer {
        fun serialize(credentials: ConversationCredentials): String =
            JSONObject().put("integrationId", credentials.integrationId).toString()

        fun deserialize(serialized: String): ConversationCredentials =
            ConversationCredentials(JSONObject(serialized).getString("integrationId"))
    }
}
