/*
 * Launches the wallet screen through the host's launcher in confirm-to-pay mode, passing the
 * wallet id, auth and welcome flags, and pay URL.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

class ConfirmToPayAction(
    private val host: WalletLauncherHelper,
    private val walletId: String,
    private val payUrl: String,
    private val requireAuth: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        host.launcher
            .launch(WalletUrlInfo(walletId, CheckType.ConfirmToPay, requireAuth, shouldWelcome, payUrl))
    }
}
