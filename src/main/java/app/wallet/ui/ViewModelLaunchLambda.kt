/*
 * On invocation, launches transaction-method loading for the fragment's confirm-to-pay view model
 * in that view model's scope, so the work is cancelled when the view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.getTransactionMethods
import kotlinx.coroutines.launch

internal class ViewModelLaunchLambda(
    private val viewModel: ConfirmToPayFragment
) : () -> Unit {
    override fun invoke() {
        val confirmViewModel = viewModel.confirmToPayViewModel

        confirmViewModel.viewModelScope.launch {
            getTransactionMethods(confirmViewModel)
        }
    }
}
