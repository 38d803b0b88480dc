package app.conversation2

import android.content.Intent
import messaging.IntentExtras

/**
 * These delegated properties keep their values in the intent's extras under the given keys.
 */
internal var Intent.uri: String by IntentExtras.IntentExtraKey("INTENT_URI")

// Intent.credentials is declared once, in CredentialsExtras.kt (one key, CREDENTIALS).
