/*
 * On passcode entry, marks the view model as loading, then submits the passcode in a coroutine on
 * the view model's scope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PasscodeSubmitLambda(
    private val viewModel: PasscodeViewModel
) : (String) -> Unit {
    override fun invoke(passcode: String) {
        viewModel.loadState.value = PasscodeViewModel.LoadState.Loading

        viewModel.viewModelScope.launch {
            submitPasscode(viewModel, passcode)
        }
    }
}
