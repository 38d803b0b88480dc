/*
 * Checks a payment's transaction and turns the answer into state on a ConfirmToPayViewModel. The
 * public function passes straight to a private extension. That extension raises the loading flag
 * and sends the request through CoroutineHelper.safeApiCall. It then hands the outcome to
 * handleResult, with separate handlers for forced-fatal errors, other errors, success and a
 * finally step. Errors write errorInfo, and a successful call writes paymentResult.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.GetTransactionCoroutine
import app.wallet.ui.WalletErrorDetail
import app.wallet.ui.WalletErrorInfo
import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale

/** The transaction check of a payment: [viewModel]'s [getTransaction] of [transactionId]. */
suspend fun getTransactionCoroutine(viewModel: ConfirmToPayViewModel, transactionId: String) =
    viewModel.getTransaction(transactionId)

/**
 * Loading is set true before the request, and the finally lambda passed to handleResult sets it
 * false again.
 */
private suspend fun ConfirmToPayViewModel.getTransaction(transactionId: String) {
        loading.value = true

        val coroutine = GetTransactionCoroutine(
            repository = repo,
            accessToken = accessToken,
            userId = user.id,
            transactionIdMethod = "WalletTransactionId",
            id = transactionId,
        )
        val result = CoroutineHelper.safeApiCall(coroutine)
        // Forced-fatal errors read the code from their WalletErrorDetail and map it to a
        // conversation state through ConversationState.fromCode, while other errors are always
        // reported as SystemFatalError.
        handleResult(
            result,
            fatalForceHandler = { walletError ->
                val code = (walletError.info as WalletErrorDetail).detail.code
                errorInfo.value =
                    WalletErrorInfo(ConversationState.fromCode(code), walletError.walletErrorCode)
            },
            errorHandler = {
                errorInfo.value =
                    WalletErrorInfo(ConversationState.SystemFatalError, it.walletErrorCode)
            },
            finally = {
                loading.value = false
            }
        ) { input ->
            val navigationMode = NavigationMode.from(input.mode)
            // If no method is selected, or the list is null, payType falls back to CreditCard
            // below.
            val paymentMethod = paymentMethods.value?.methods?.firstOrNull { it.isSelected }
            // finishTime stays null when createdAt is missing or CountDownTimer2.parse returns
            // null. Locale.ROOT keeps the pattern's digits and separators free of the device
            // locale.
            val createdAt = input.createdAt?.let { createdAt ->
                val date = CountDownTimer2.parse(createdAt)
                date?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }
            }
            // Success puts the same formatted amount in both amount fields. Cancel becomes
            // Timeout, Fail stays Fail, and any other status becomes Error, with each of them
            // carrying reference.
            paymentResult.value = when (TransactionStatus.from(input.status)) {
                TransactionStatus.Success -> PaymentResult.Success(
                    pendingAmount = CountDownTimer2.format(
                        input.amount,
                        navigationMode
                    ),
                    amount = CountDownTimer2.format(
                        input.amount,
                        navigationMode
                    ),
                    payType = paymentMethod?.payType ?: PayType.CreditCard,
                    payTypeData = null,
                    finishTime = createdAt,
                    redirectUrl = reference
                )

                TransactionStatus.Cancel -> PaymentResult.Timeout(reference)
                TransactionStatus.Fail -> PaymentResult.Fail(reference)
                else -> PaymentResult.Error(reference)
            }
        }
    }
