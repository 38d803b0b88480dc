package com.garravio.sdk.wallet

/**
 * How the wallet screen ended; its name travels back to the app as "walletResultCode", where
 * app.wallet.WalletEvent reads it.
 */
enum class ErrorCategory {
    Success,
    Cancel,
    Redirect,
    DuplicatedLogin,
    InitialFail,
    PayResultSuccess,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    SystemError,
}
