/*
 * Starts adding a card from ConfirmToPayFragment: it shows a bottom sheet when cards already
 * exist, and otherwise pushes AddCreditCardFragment onto the back stack.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.DialogLauncher
import app.wallet.ui.TransitionType
import common.showFragmentWithDefaults

class AddCardAction(private val receiver: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver.walletViewModel
        // A null value, card list or item list counts as empty, so the full-screen fragment opens
        // instead of the sheet.
        val cards = viewModel.cards.value?.cardList?.items

        if (!cards.isNullOrEmpty()) {
            DialogLauncher.show(AddCardBottomSheet(), receiver.requireActivity().supportFragmentManager, "add.credit.card")
        } else {
            showFragmentWithDefaults(
                activity = receiver.requireActivity(),
                fragment = AddCreditCardFragment(),
                args = Bundle().apply {
                    putString("param3", viewModel.selectedCardId())
                },
                transitionType = TransitionType.AddStack
            )
        }
    }
}
