package com.garravio.sdk.wallet

/** The stored-value page's errors, as its pay-code requests and error handler name them. */
enum class ErrorType {
    TransactionVerifyError,
    CodeExpired,
    MethodError,
    FeatureError,
    SystemTempError,
    SystemFatalError,
    QRCodeError,
}
