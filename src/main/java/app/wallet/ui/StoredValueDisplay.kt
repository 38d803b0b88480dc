/*
 * Pairs an amount with the text shown for it.
 */
package app.wallet.ui

internal data class StoredValueDisplay(val displayString: String, val amount: Int)
