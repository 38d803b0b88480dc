package com.garravio.sdk.wallet

/** The errors the credit-card page explains; the backend names them by these codes. */
enum class CreditCardPayCodeData {
    UserStatusIncorrect,
    SystemFatalError,
}

/** The credit-card page's error of a backend error code; null for a code it doesn't explain. */
object CreditCardCodeMapper : (String?) -> CreditCardPayCodeData? {
    override fun invoke(code: String?): CreditCardPayCodeData? = CreditCardPayCodeData.entries.firstOrNull { it.name == code }
}
