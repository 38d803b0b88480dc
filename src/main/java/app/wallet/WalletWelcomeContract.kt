/*
 * Opens the wallet welcome screen with the given string as its argument, routing through
 * IntentLauncher and RouteIntents. It returns the REDIRECT_URL extra from the result.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.router.RouteIntents
import app.routes.IntentLauncher
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import router.routes.walletWelcomeActivity

class WalletWelcomeContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val routeMeta = IntentLauncher.walletWelcomeActivity(
            WalletWelcomeActivityArgs(input)
        )
        return RouteIntents.toIntent(routeMeta, context)
    }

    /**
     * Yields null when the screen returns no intent or no such extra, whatever the resultCode.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return intent?.getStringExtra("REDIRECT_URL")
    }
}
