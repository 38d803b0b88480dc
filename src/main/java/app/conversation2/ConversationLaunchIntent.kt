package app.conversation2

import android.content.Context
import android.content.Intent
import app.result.ConversationCredentials
import app.result.ConversationCredentials.CredentialsSerializer
import messaging.IntentExtras.IntentExtraKey
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * Builds the Intent that opens ConversationComposeActivity from the conversations list, carrying
 * serialized credentials and an optional conversation id.
 */
class ConversationLaunchIntent(
    // Any Context: the conversations list's ConversationsListComposeActivity is in no file yet.
    context: Context,
    credentials: ConversationCredentials,
    conversationId: String?
) {
    // Must be declared before the init block, which writes through it.
    private var Intent.conversationId: String? by IntentExtraKey("CONVERSATION_ID")

    val intent = Intent(context, ConversationComposeActivity::class.java)

    init {
        intent.credentials = CredentialsSerializer.serialize(credentials)
        // A null id leaves the extra unset instead of storing null.
        if (conversationId != null) {
            intent.conversationId = conversationId
        }
    }
}
