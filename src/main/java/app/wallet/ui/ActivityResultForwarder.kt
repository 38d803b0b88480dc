/*
 * Activity result callback that passes each WalletResult to the owner's onResult, if one is
 * currently set.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

class ActivityResultForwarder(private val owner: WalletLauncherHelper) : ActivityResultCallback<WalletResult> {
    override fun onActivityResult(result: WalletResult) {
        owner.onResult?.invoke(result)
    }
}
