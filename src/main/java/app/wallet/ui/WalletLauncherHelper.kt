package app.wallet.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import walletsdk.WalletLocale

/**
 * Opens the SDK's wallet screen through [launcher] and hands its result to the listener of the
 * last [execute].
 *
 * @param locale language of the wallet screen
 */
class WalletLauncherHelper(val locale: WalletLocale) {
    lateinit var context: Context
    lateinit var launcher: ActivityResultLauncher<CardSummary>
    /** Told of the wallet screen's result ([ActivityResultForwarder]). */
    var onResult: ((WalletResult) -> Unit)? = null

    /** Runs [action], which launches the wallet screen; its result goes to [listener]. */
    fun execute(action: () -> Unit, listener: (WalletResult) -> Unit) {
        onResult = listener
        action()
    }
}
