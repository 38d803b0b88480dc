package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

internal class LaunchTradesHistory(
    private val host: WalletLauncherHelper,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        host.launcher.launch(CheckRequest(token, CheckType.TradesHistory, shouldVerify, shouldWelcome))
    }
}
