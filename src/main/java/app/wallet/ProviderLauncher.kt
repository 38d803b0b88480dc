/*
 * Opens a URL through the owner's contentLauncher when AppConfig enables the wallet, otherwise
 * through its permissionLauncher.
 */
package app.wallet

import com.torlanix.base.config.AppConfig

internal class ProviderLauncher(
    private val owner: WalletSdkController,
) : (String) -> Unit {

    override fun invoke(url: String) {
        if (AppConfig.isWalletEnabled()) {
            owner.contentLauncher.launch(url)
        } else {
            owner.permissionLauncher.launch(url)
        }
    }
}
