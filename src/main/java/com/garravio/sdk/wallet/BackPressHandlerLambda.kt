/*
 * Handles back presses on the passcode screen by picking the next screen from the forget-passcode
 * flow data in the fragment state.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.wallet.ui.PasscodeUiState
import app.wallet.ui.TransitionType
import app.wallet.ui.showFragmentWithDefaults

internal class BackPressHandlerLambda(
    val fragment: PasscodeFragment,
    val callback: OnBackPressedCallback
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if state holds another type, and null flow data
        // counts as not restricted.
        val data = (fragment.state.value as PasscodeUiState).forgetPasscodeFlowData
        if (data?.isFromRestricted == true) {
            fragment.requireActivity().showFragmentWithDefaults(
                fragment = ManageFragment(),
                transitionType = TransitionType.PopStackAndAdd
            )
        } else {
            // Disabled first so this callback no longer catches back presses. The destination name
            // is passed as null when the flow data or destination is missing.
            callback.isEnabled = false
            fragment.requireActivity().showFragmentWithDefaults(
                fragment = OfflineRefreshFragment(),
                transitionType = TransitionType.Replace,
                args = Bundle().apply { putString("passcode.destination", (fragment.state.value as PasscodeUiState).forgetPasscodeFlowData?.destinationWithCode?.name) }
            )
        }
    }
}
