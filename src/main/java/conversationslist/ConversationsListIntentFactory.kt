/*
 * Builds, when constructed, an Intent that opens the conversations list screen. The given
 * credentials are serialized and set on the intent's credentials property.
 */
package conversationslist

import android.content.Context
import android.content.Intent
import app.result.ConversationCredentials
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

internal class ConversationsListIntentFactory(context: Context, credentials: ConversationCredentials) {
    /**
     * Exposes intent as a plain field to Java callers.
     */
    @JvmField
    val intent: Intent = Intent(context, ConversationsListComposeActivity::class.java).apply {
        this.credentials = ConversationCredentials.CredentialsSerializer.serialize(credentials)
    }
}
