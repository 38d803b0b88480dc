package main

import android.widget.Toast
import app.wallet.LoginResultHandler
import app.wallet.WalletSdkController
import app.wallet.ui.WalletResult
import com.torlanix.MainActivity

/**
 * The wallet's results on the home screen: redirects (coupons, e-carrier, member cards, trades
 * history) and duplicated login go on to the launcher's [LoginResultHandler]; an error message is
 * shown to the member.
 */
class WalletLaunchCallback(private val activity: MainActivity) : (WalletResult?) -> Unit {
    override fun invoke(result: WalletResult?) {
        if (result == null) return
        (activity.componentLazy as? WalletSdkController)?.let { LoginResultHandler(it, activity).invoke(result) }
        val message = result.errorMessage
        if (message.isNotEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
