/*
 * Persists one wallet on/off flag in a private SharedPreferences file, exposed as the isEnable
 * property, whose reads and writes are delegated to SharedPreferenceDelegate bound to that file
 * and key.
 */
package app.wallet

import android.content.Context
import preference.SharedPreferenceDelegate

internal class WalletSwitchPreferences(
    private val context: Context,
) {
    private val prefs by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val enabledPreference =
        SharedPreferenceDelegate(prefs, IS_ENABLED_KEY, false)

    /**
     * Reads false until written; stored under "com.torlanix.wallet.Switch.isEnable" in a private
     * preferences file.
     */
    var isEnable by enabledPreference

    companion object {
        private const val PREFERENCES_NAME = "com.torlanix.wallet.Switch"
        private const val IS_ENABLED_KEY = "$PREFERENCES_NAME.isEnable"
    }
}
