package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.ApiError
import app.wallet.ui.CreditCardMethod
import app.wallet.ui.PayMethodItem
import app.wallet.ui.StoredValueTransaction
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

/** The order's pay methods, loaded for [viewModel]'s pending payment (its amount). */
suspend fun getTransactionMethods(viewModel: ConfirmToPayViewModel) = viewModel.getTransactionMethods(null)

/**
 * Loads the pay methods of a transaction.
 *
 * When a credit card is marked as default, it is handed over to [handlePendingPayment];
 * otherwise the loaded methods are published to [transactionMethods].
 *
 * @param transactionId the transaction to load the methods for; when null, the pending payment's amount is sent instead.
 */
internal suspend fun ConfirmToPayViewModel.getTransactionMethods(transactionId: Int?) {
    // Reset in onCompletion, whatever the outcome.
    loading.value = true
    // The last argument is the transaction id, else the pending amount, else null when neither
    // exists.
    val apiResult = repo.fetchPayMethods(accessToken,
        user.id,
        "transaction",
        transactionId?.toString() ?: pendingPayment.value?.let { it.amount.toString() }
    )

    handleResult(apiResult, onSystemError = { error ->
        val errorCode = (error.info as ApiError).detail.code
        errorInfo.value = WalletErrorInfo(ConversationState.fromCode(errorCode), error.walletErrorCode)
    },
        onConnectionFatalError = { error ->
            errorInfo.value = WalletErrorInfo(ConversationState.SystemFatalError, error.walletErrorCode)
        },
        onCompletion = { loading.value = false }
    ) { response ->
        val items = ArrayList<PayMethodItem>()

        for (method in response.payMethods) {
            val payType = PayType.fromCode(method.payTypeCode)
            // Pay types other than credit card and stored value are skipped.
            val item: PayMethodItem? = when (payType) {
                PayType.CreditCard -> {
                    // A credit card entry without CreditCardDetail is dropped.
                    val details = method.detail as? CreditCardDetail
                    if (details != null) {
                        // masked card number: first digits, then last digits, in groups of four
                        val lastGroups = details.lastDigits.padStart(8, '*').chunked(4)
                        val maskedNumber = (details.firstDigits.padEnd(8, '*').chunked(4) + lastGroups).joinToString(" ")
                        CreditCardMethod(
                            method.id, method.isDefault, PayType.CreditCard, method.isEnabled,
                            details.cardId, details.cardLabel, maskedNumber, null, details.acquirer?.token, null
                        )
                    } else {
                        null
                    }
                }

                PayType.StoredValue -> {
                    // A missing detail still yields an entry, with balance 0 and an empty colour
                    // code.
                    val details = method.detail as? StoredValueDetail
                    StoredValueTransaction(
                        method.id, method.isDefault, PayType.StoredValue, details?.balance ?: 0,
                        NavigationMode.from(details?.navigation), details?.colorCode ?: "", details?.logoUrl
                    )
                }

                else -> null
            }
            if (item != null) items.add(item)
        }

        // Disabled cards are flagged here but still stay in the list.
        val hasDisableCard = items.any { item -> item is CreditCardMethod && !item.isEnabled }
        // Only the first default credit card counts; a default stored-value method never triggers
        // this path.
        val defaultCard = items.filterIsInstance<CreditCardMethod>().firstOrNull { it.isDefault }
        if (defaultCard == null) {
            // let the user know the available methods
            transactionMethods.value = TransactionPaymentMethod(
                hasDisableCard,
                items,
            )
        } else {
            // a default card is set: continue with it
            pendingPayment.value?.let { outstanding ->
                val amount = outstanding.amount.toString()
                // handlePendingPayment runs in a new viewModelScope coroutine, so this block
                // returns before it finishes.
                viewModelScope.launch {
                    handlePendingPayment(defaultCard, amount, items, hasDisableCard)
                }
            }
        }
    }
}
