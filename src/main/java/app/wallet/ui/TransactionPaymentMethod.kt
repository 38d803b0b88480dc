/*
 * Lists payment methods alongside whether a valid credit card exists.
 */
package app.wallet.ui

data class TransactionPaymentMethod(
    val hasValidCreditCard: Boolean,
    val methods: List<PayMethodItem>
)
