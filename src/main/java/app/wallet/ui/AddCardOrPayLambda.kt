/*
 * Reacts to a nullable Boolean trigger, and only true does anything. It opens
 * AddCreditCardFragment on the back stack when the wallet has no cards, or otherwise an
 * AddCardBottomSheet dialog. In both cases it then notifies the pay-offline view model.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.AddCardBottomSheet
import com.garravio.sdk.wallet.WalletFragment

class AddCardOrPayLambda(
    private val fragment: WalletFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(triggered: Boolean?) {
        if (triggered == true) {
            val cards = fragment.walletViewModel.value.walletInfo.value?.paymentMethods?.cards
            val pvm = fragment.payOfflineViewModel
            // Null wallet info, null payment methods and an empty list all count as having no
            // cards.
            if(cards.isNullOrEmpty()) {
                showFragmentWithDefaults(
                    fragment.requireActivity(),
                    AddCreditCardFragment(),
                    Bundle().apply {
                        putString("param3", fragment.walletViewModel.value.addCardParam())
                    },
                    TransitionType.AddStack
                )
            } else {
                AddCardBottomSheet().showDialog(
                    fragment.requireActivity().supportFragmentManager,
                    "add.credit.card"
                )
            }
            pvm.value.onAddCardRequested()
        }
    }
}
