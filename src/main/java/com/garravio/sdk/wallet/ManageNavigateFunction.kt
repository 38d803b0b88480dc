/*
 * Turns a ManageNavigateType into one navigation step from the fragment's activity. Some types
 * push a screen onto the back stack. Others finish the activity with a redirect route built for
 * the manage check type. Adding a card depends on the card list held in the view model's current
 * state. Types not listed do nothing.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.DialogLauncher
import app.wallet.ui.ManageNavigateType
import com.garravio.sdk.wallet.NavigationOption
import app.wallet.ui.TransitionType
import app.wallet.ui.setResultAndFinish
import app.wallet.ui.showFragmentWithDefaults

class ManageNavigateFunction(private val fragment: ManageFragment) : (ManageNavigateType) -> Unit {
    override fun invoke(type: ManageNavigateType) {
        val f = fragment
        when (type) {
            ManageNavigateType.Settings -> f.requireActivity().showFragmentWithDefaults(
                EncryptionFragment(), null, TransitionType.AddStack)
            ManageNavigateType.MemberCards -> f.requireActivity().setResultAndFinish(
                ErrorCategory.Redirect, NavigationOption.MemberCards.buildRoute(CheckType.Manage))
            ManageNavigateType.AddCreditCard -> {
                val cards = f.viewModel.value.state.value?.cards?.items
                // When the list, the state or its cards are null, or the list is empty, the
                // add-card screen opens directly with the view model's token under "param3";
                // otherwise a bottom sheet is shown.
                if (cards.isNullOrEmpty()) {
                    f.requireActivity().showFragmentWithDefaults(
                        AddCreditCardFragment(), Bundle().apply { putString("param3", f.viewModel.value.token) },
                        TransitionType.AddStack)
                    return
                }
                // The return above keeps this sheet from also opening once the add-card screen was
                // shown.
                DialogLauncher.show(AddCardBottomSheet(), f.requireActivity().supportFragmentManager, "add.card.bottom.sheet")
            }
            ManageNavigateType.CreditCardManage -> f.requireActivity().showFragmentWithDefaults(
                CreditCardManageFragment(), null, TransitionType.AddStack)
            ManageNavigateType.PayOffline -> f.requireActivity().showFragmentWithDefaults(
                OfflineRefreshFragment(), Bundle().apply { putString("passcode.destination", "PayOffline") }, TransitionType.AddStack)
            ManageNavigateType.TradesHistory -> f.requireActivity().setResultAndFinish(
                ErrorCategory.Redirect, NavigationOption.TradesHistory.buildRoute(CheckType.Manage))
            else -> Unit
        }
    }
}
