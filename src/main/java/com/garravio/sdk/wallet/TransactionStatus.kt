package com.garravio.sdk.wallet

import java.time.Instant
import java.util.Date

/** A transaction's status, by the backend's name; null for one it doesn't name. */
enum class TransactionStatus {
    Success,
    Fail,
    Cancel;

    companion object {
        fun from(status: String?): TransactionStatus? = entries.firstOrNull { it.name == status }
    }
}

/** A transaction's time and amount as the confirm page shows them. */
object CountDownTimer2 {
    /** The backend's ISO time; null when it isn't one. */
    fun parse(time: String): Date? = runCatching { Date.from(Instant.parse(time)) }.getOrNull()

    fun format(amount: Int, currency: NavigationMode): String = CurrencyUtils.currency(amount, currency)
}
