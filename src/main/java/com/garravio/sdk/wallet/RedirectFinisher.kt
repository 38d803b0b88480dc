/*
 * Acts on a navigation option chosen in WalletFragment: ECarrier first shows a confirmation dialog
 * whose confirm action is a RedirectAction for that option, and every other option finishes the
 * activity at once with a Redirect result carrying its route.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.NavigationOption
import com.torlanix.R
import walletcore.RedirectAction
import walletcore.setResultAndFinish

class RedirectFinisher(private val receiver: WalletFragment) :
    Function1<NavigationOption, Unit> {
    override operator fun invoke(value: NavigationOption) {
        when (value) {
            NavigationOption.ECarrier -> {
                val dialog = MessageDialogFragment()
                dialog.message = receiver.getString(R.string.pay_offline_refresh_carrier_code)
                dialog.setOnConfirm(RedirectAction(receiver, value))
                dialog.showIn(receiver.requireActivity())
            }

            else -> {
                // The route is built with CheckType.PayOffline whichever option was chosen.
                setResultAndFinish(
                    receiver.requireActivity(),
                    ErrorCategory.Redirect,
                    value.route(CheckType.PayOffline)
                )
            }
        }
    }
}
