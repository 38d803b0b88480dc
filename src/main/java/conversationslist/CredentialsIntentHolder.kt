/*
 * Gives Intent a credentials string property backed by the CREDENTIALS extra.
 */
package conversationslist

import android.content.Intent
import messaging.IntentExtras

internal object CredentialsIntentHolder {

    var Intent.credentials: String by IntentExtras.IntentExtraKey("CREDENTIALS")
}
