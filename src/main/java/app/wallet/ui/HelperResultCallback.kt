package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

/** Passes the wallet screen's result to the helper's listener. */
class HelperResultCallback(
    private val helper: WalletLauncherHelper,
) : ActivityResultCallback<WalletResult> {
    override fun onActivityResult(result: WalletResult) {
        helper.onResult(result)
    }
}
