/*
 * Zero-argument action that starts the helper's launcher with a Manage check request for one card,
 * fixed at construction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CheckType

class LaunchManageLambda(
    private val host: WalletLauncherHelper,
    private val cardUuid: String,
    private val isCreditCard: Boolean,
    private val isEditable: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        // A new CheckRequest is built on each call; the arguments are positional, so reordering
        // its constructor would silently swap the two Boolean flags.
        host.launcher.launch(
            CheckRequest(
                cardUuid,
                CheckType.Manage,
                isCreditCard,
                isEditable,
            )
        )
    }
}
