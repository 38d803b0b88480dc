/*
 * Stores serialized credentials on an Intent under the CREDENTIALS extra key.
 */
package app.conversation2

import android.content.Intent
import messaging.IntentExtras.IntentExtraKey

var Intent.credentials: String? by IntentExtraKey("CREDENTIALS")
