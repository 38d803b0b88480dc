/*
 * Forwards a non-null result string to the controller's permissionLauncher and ignores a null
 * result.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

class WalletUrlResultCallback(
    private val owner: WalletSdkController
) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        if (result != null) {
            owner.permissionLauncher.launch(result)
        }
    }

}
