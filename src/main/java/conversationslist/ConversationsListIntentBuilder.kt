/*
 * Builds an Intent for ConversationsListActivity and, on construction, serializes the credentials
 * to a string stored as the CREDENTIALS extra through CredentialsIntentHolder's extension
 * property.
 */
package conversationslist

import android.content.Context
import android.content.Intent
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity
import app.result.ConversationCredentials

internal class ConversationsListIntentBuilder constructor(context: Context, credentials: ConversationCredentials) {

    val intent: Intent = Intent(context, ConversationsListActivity::class.java)

    init {
        with(CredentialsIntentHolder) {
            intent.credentials = ConversationCredentials.CredentialsSerializer.serialize(credentials)
        }
    }
}
