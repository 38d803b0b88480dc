/*
 * Builds an Intent that opens ConversationActivity, carrying the serialized conversation
 * credentials and, when one is given, the conversation id as an extra under the "CONVERSATION_ID"
 * key.
 */
package app.conversation2

import android.content.Context
import android.content.Intent
import app.result.ConversationCredentials
import messaging.IntentExtras.IntentExtraKey
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

internal class ConversationIntentBuilder(
    context: Context,
    credentials: ConversationCredentials,
    conversationId: String?,
) {
    private var Intent.conversationId: String? by IntentExtraKey(
        key = "CONVERSATION_ID"
    )

    val intent = Intent(context, ConversationActivity::class.java)

    init {
        intent.credentials = ConversationCredentials.CredentialsSerializer.serialize(credentials)
        // A null conversation id leaves the extra unset, so the activity reads it back as absent.
        if (conversationId != null) {
            intent.conversationId = conversationId
        }
    }
}
