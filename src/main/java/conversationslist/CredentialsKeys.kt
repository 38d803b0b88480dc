/*
 * Adds a String credentials property to Intent, stored as an extra under a typed key.
 */
package conversationslist

import android.content.Intent
import messaging.IntentExtras

internal var counter: Int = 0

private val credentialsKey = IntentExtras.IntentExtraKey<String>("CREDENTIALS")

internal var Intent.credentials: String by credentialsKey
