/*
 * Retry handler that clears the view model's error, so observers see null, and then reloads the
 * credit cards.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class ResetWalletLambda(val owner: CreditCardManageFragment) :
    (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        owner.viewModel.error.value = null
        owner.viewModel.getCreditCards()
    }
}
