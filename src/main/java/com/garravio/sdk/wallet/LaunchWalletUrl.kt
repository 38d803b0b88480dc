/*
 * Opens the wallet screen on any URL. Each invoke sends one WalletUrlInfo with the OpenUrl page
 * type, passing on the token and the verify and welcome flags unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletLauncherHelper
import app.wallet.ui.WalletUrlInfo

/** Opens the wallet screen on the given url. */
internal class LaunchWalletUrl(
    private val host: WalletLauncherHelper,
    private val url: String,
    private val token: String,
    private val shouldVerify: Boolean,
    private val shouldWelcome: Boolean,
) : () -> Unit {
    override fun invoke() {
        host.launcher.launch(WalletUrlInfo(token, CheckType.OpenUrl, shouldVerify, shouldWelcome, url))
    }
}
