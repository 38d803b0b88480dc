/*
 * Turns a WalletResult's resultCode into a WalletEvent and reacts to it: Redirect opens
 * redirectUrl through the owner, and DuplicatedLogin restarts the coupon session.
 */
package app.wallet

import android.content.Context
import app.wallet.ui.WalletResult
import r4.AppStateHolder

internal class LoginResultHandler(
    private val owner: WalletSdkController,
    private val context: Context,
) : (WalletResult) -> Unit {

    override fun invoke(result: WalletResult) {
        // The name match ignores case; an unknown code gives null and falls to the empty else
        // branch.
        val event = WalletEvent.values().firstOrNull {
            it.name.equals(result.resultCode, ignoreCase = true)
        }
        when (event) {
            WalletEvent.Redirect -> {
                owner.launchRedirect(context, result.redirectUrl)
            }
            WalletEvent.DuplicatedLogin -> {
                AppStateHolder.get().couponSession().run {
                    reset()
                    start(context)
                }
            }
            else -> {}
        }
    }
}
