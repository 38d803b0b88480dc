package walletcore

import com.garravio.sdk.wallet.CheckType
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.NavigationOption
import com.garravio.sdk.wallet.WalletFragment

/**
 * The confirm action of a redirect that asks first: ends the wallet screen with the redirect to
 * [option], routed for the pay-in-store page.
 */
class RedirectAction(private val fragment: WalletFragment, private val option: NavigationOption) : () -> Unit {
    override fun invoke() =
        setResultAndFinish(fragment.requireActivity(), ErrorCategory.Redirect, option.route(CheckType.PayOffline))
}
