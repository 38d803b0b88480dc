package com.garravio.sdk.wallet

import java.text.NumberFormat
import java.util.Locale

/** The currency of a wallet amount, by the backend's code. */
enum class NavigationMode(val code: String, val symbol: String) {
    TWD("TWD", "NT$"),
    HKD("HKD", "HK$"),
    MYR("MYR", "RM"),
    USD("USD", "US$");

    companion object {
        /** TWD, the shop's currency, for a code the wallet doesn't know. */
        fun from(code: String?): NavigationMode = entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: TWD
    }
}

object CurrencyUtils {
    /** The amount with its currency's symbol and grouping: 1200 TWD is "NT$1,200". */
    fun currency(amount: Int, currency: NavigationMode): String =
        currency.symbol + NumberFormat.getIntegerInstance(Locale.US).format(amount)
}

/** A credit card's brand, as the backend names it. */
enum class CardType { Visa, Master, Jcb }
