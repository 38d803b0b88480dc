/*
 * Sends a "payment" RequestType for the current user and feeds the result back into
 * PayOfflineViewModel: errors become WalletErrorInfo on its error LiveData, and a recognised
 * pay-type tag is passed to handlePayType.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import walletcore.RequestType
import app.wallet.ui.WalletErrorInfo

internal class RecommendationsFetcher(private val receiver: PayOfflineViewModel) {
    suspend fun fetch() {
        val result = request(
            RequestType(
                receiver.repository,
                receiver.accessToken,
                receiver.user.userId,
                "payment",
                null
            )
        )
        receiver.handleResult(
            result,
            onApiError = {
                receiver.error.value = WalletErrorInfo(
                    when (TransactionErrorCode.fromCode(it.info.detail.code)) {
                        // Only an unsupported transaction type counts as temporary; every other
                        // code, including one fromCode cannot match, is fatal.
                        TransactionErrorCode.TransactionTypeUnsupported -> ErrorCode.SystemTempError
                        else -> ErrorCode.SystemFatalError
                    }, it.walletErrorCode
                )
            },
            onOther = {
                receiver.error.value =
                    WalletErrorInfo(ErrorCode.SystemFatalError, it.walletErrorCode)
            },
            onFinal = { receiver.loading.value = false },
            onEvent = {
                receiver.loading.value = false
                PayType.fromCode((it.tag as? PayTypeTag)?.value)?.let { pt -> receiver.handlePayType(pt) }
            }
        )
    }
}
