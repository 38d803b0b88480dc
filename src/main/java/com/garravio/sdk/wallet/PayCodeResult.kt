package com.garravio.sdk.wallet

import app.wallet.ui.WalletErrorInfo

/** What a wallet backend call answered: its body, or the error with where it came from. */
sealed class PayCodeResult<out T> {
    data class Success<out T>(val value: T) : PayCodeResult<T>()

    /**
     * The call failed. [error]'s info is an [app.wallet.ui.ApiError] when the backend answered with
     * an error code; anything else (no connection, no body) carries what is known of it.
     */
    data class Error(val error: WalletErrorInfo<*>) : PayCodeResult<Nothing>()
}
