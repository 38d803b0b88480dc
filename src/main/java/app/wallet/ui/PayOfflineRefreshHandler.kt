/*
 * On a true trigger, pushes OfflineRefreshFragment with a passcode.destination argument of
 * PayOfflineRefresh. It then sets refreshPasscodeEvent back to false. False and null triggers do
 * nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.OfflineRefreshFragment
import com.garravio.sdk.wallet.WalletFragment

class PayOfflineRefreshHandler(
    private val fragment: WalletFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(triggered: Boolean?) {
        if (triggered == true) {
            showFragmentWithDefaults(
                fragment.requireActivity(), OfflineRefreshFragment(),
                com.facebook.e_2.a("passcode.destination", "PayOfflineRefresh"),
                TransitionType.AddStack
            )
            fragment.payOfflineViewModel.value.refreshPasscodeEvent.value = false
        }
    }
}
