/*
 * Starts payment for the offline pay code's type: stored value pays in a coroutine, credit card
 * shows the card, and other types do nothing.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class PayTypeSelectionAction(
    private val viewModel: WalletFragment,
) : () -> Unit {
    override fun invoke() {
        val payOfflineViewModel = viewModel.payOfflineViewModel
        // Falls back to the default state; the !! throws if both are null.
        val payCodeState = (payOfflineViewModel.payCodeState.value ?: payOfflineViewModel.defaultPayCodeState)!!
        when (payCodeState.type) {
            PayType.StoredValue -> {
                // The id is null when no stored value data is attached.
                val id = payCodeState.storedValueData?.id
                payOfflineViewModel.loading.value = true
                payOfflineViewModel.viewModelScope.launch {
                    payOfflineViewModel.payStoredValue(PayType.StoredValue, id);
                }
            }
            PayType.CreditCard -> {
                payOfflineViewModel.showCreditCard();
            }
            else -> {
            }
        }
    }
}
