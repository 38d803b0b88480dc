/*
 * Describes a pending payment. formattedAmount is computed at construction from amount and
 * currency, and it stays out of equals, hashCode and toString.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CurrencyUtils
import com.garravio.sdk.wallet.NavigationMode

data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: NavigationMode,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?
) {
    // Amount formatted for display in the given currency.
    val formattedAmount: String = CurrencyUtils.currency(amount, currency)
}
