package app.activity.handlers

import app.wallet.PageTypeListener
import app.wallet.WalletLauncher
import app.wallet.WalletPage

/**
 * Wallet page click listener of the bottom navigation.
 * Delegates to WalletLauncher.LauncherHelper.launchDefault(walletLauncher, targetPage).
 */
class WalletLauncherClickListener(
    val walletLauncher: WalletLauncher
) : PageTypeListener {

    /**
     * Called with the tapped wallet page, which opens through the launcher's default path.
     */
    override fun onPageType(targetPage: WalletPage) {
        WalletLauncher.LauncherHelper.launchDefault(walletLauncher, targetPage)
    }
}
