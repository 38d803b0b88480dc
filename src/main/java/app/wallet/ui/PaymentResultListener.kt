/*
 * Receives the payment fragment's result for the confirm-to-pay screen and picks one of three
 * outcomes from the bundle. An interrupt flag finishes the activity with a cancel result, and an
 * error string shows a system-error dialog tagged with a failed-payment card identifier. Otherwise
 * the view model's transaction id drives a transaction lookup in the view model's scope. When
 * there is no id, a missing-transaction error is posted instead.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardIdentifier
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ConfirmToPayViewModel
import com.garravio.sdk.wallet.ErrorCategory
import com.garravio.sdk.wallet.ConversationState
import com.garravio.sdk.wallet.getTransactionCoroutine
import kotlinx.coroutines.launch

class PaymentResultListener(
    private val fragment: ConfirmToPayFragment,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so only an explicit interrupt flag cancels.
        val cancel = bundle.getBoolean("pay.interrupt", false)
        // Only the key's presence matters here; the message text itself is never shown.
        val error = bundle.getString("pay.err") != null
        // Cancel is tested first, so a bundle carrying both the interrupt flag and an error string
        // cancels without showing the dialog.
        when {
            cancel -> {
                // 取消
                fragment.requireActivity().setResultAndFinish(
                    code = ErrorCategory.Cancel,
                )
            }

            error -> {
                // 系統錯誤
                fragment.requireActivity().showMessageDialog(
                    message = appendCardInfo(fragment.getString(StringIds.error_dialog_system_description),
                        CardIdentifier.PayResult.Failed),
                    onClick = {},
                )
            }

            else -> {
                val viewModel: ConfirmToPayViewModel = fragment.confirmToPayViewModel
                val transactionId = viewModel.transactionId
                // With no transaction id the lookup is skipped and the error goes to errorInfo
                // instead.
                if (transactionId == null) {
                    viewModel.errorInfo.value = WalletErrorInfo(
                        ConversationState.SystemError,
                        CardIdentifier.Transaction.Missing,
                    )
                } else {
                    // The coroutine runs in viewModelScope, so the lookup is cancelled when the
                    // view model is cleared, not when this listener goes away.
                    viewModel.viewModelScope.launch {
                        getTransactionCoroutine(viewModel, transactionId)
                    }
                }
            }
        }
    }
}
