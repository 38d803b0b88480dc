/*
 * Relays each non-null string activity result into the owner's permissionLauncher; a null result
 * launches nothing.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

internal class ContentLauncher(
    private val owner: WalletSdkController,
) : ActivityResultCallback<String?> {

    override fun onActivityResult(result: String?) {
        result?.let { owner.permissionLauncher.launch(it) }
    }
}
