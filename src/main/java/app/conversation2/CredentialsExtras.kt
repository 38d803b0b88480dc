package app.conversation2

import android.content.Intent
import messaging.IntentExtras

/**
 * Exposes the Intent's CREDENTIALS extra as a delegated String property.
 */
internal var Intent.credentials: String by IntentExtras.IntentExtraKey("CREDENTIALS")
