package com.garravio.sdk.wallet.data.paytype

/** How a wallet payment is paid; the server names it by its code. */
enum class PayType(val code: String) {
    CreditCard("CreditCard"),
    StoredValue("StoredValue");

    companion object {
        /** Null for a code the wallet doesn't know. */
        fun fromCode(code: String?): PayType? = entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    }
}
