/*
 * Function object that launches the host's launcher with a check request for one payment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

internal class LaunchCheckAction(
    private val host: WalletLauncherHelper,
    private val paymentId: String,
    private val isSilent: Boolean,
    private val isRetry: Boolean
) : () -> Unit {
    override fun invoke() {
        // Each call builds a fresh request of type Check from the captured id and flags.
        host.launcher.launch(
            CheckRequest(
                id = paymentId,
                checkType = CheckType.Check,
                isSilent = isSilent,
                isRetry = isRetry
            )
        )
    }
}
