package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel
import app.wallet.ui.ApiError
import app.wallet.ui.WalletErrorInfo

/** The base of the wallet's page view models: routes a backend answer to the page's handlers. */
open class BaseViewModel : ViewModel() {

    /**
     * Hands [result] to [onEvent] when it succeeded, to [onApiError] when the backend answered an
     * error code, else to [onOther]; [onFinal] runs after each of them.
     */
    suspend fun <T> handleResult(
        result: PayCodeResult<T>,
        onApiError: suspend (WalletErrorInfo<ApiError>) -> Unit,
        onOther: suspend (WalletErrorInfo<*>) -> Unit,
        onFinal: suspend () -> Unit,
        onEvent: suspend (T) -> Unit,
    ) {
        try {
            when (result) {
                is PayCodeResult.Success -> onEvent(result.value)
                is PayCodeResult.Error -> {
                    val info = result.error.info
                    if (info is ApiError) {
                        onApiError(WalletErrorInfo(info, result.error.walletErrorCode))
                    } else {
                        onOther(result.error)
                    }
                }
            }
        } finally {
            onFinal()
        }
    }
}
