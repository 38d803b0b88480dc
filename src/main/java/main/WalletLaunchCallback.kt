package main

import android.widget.Toast
import app.wallet.ui.WalletResult
import com.torlanix.MainActivity

/** Tells the member why the wallet could not open. */
class WalletLaunchCallback(private val activity: MainActivity) : (WalletResult?) -> Unit {
    override fun invoke(result: WalletResult?) {
        val message = result?.errorMessage
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
