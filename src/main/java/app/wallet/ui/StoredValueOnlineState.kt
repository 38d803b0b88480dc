/*
 * Immutable screen state for a stored-value deposit: the card list and current selection, the
 * entered amount, the limits, and the callbacks the screen fires. Every callback has a default
 * function object, so a state can be built from data fields alone. The three getters below are
 * recomputed on each read from the amount and limits, so they always match the current copy.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NavigationMode

internal data class StoredValueOnlineState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val currency: NavigationMode? = null,
    val depositAmount: Int? = null,
    val upperLimit: StoredValueDisplay? = null,
    val lowerLimit: StoredValueDisplay? = null,
    val totalLimit: StoredValueDisplay? = null,
    val isOverTotalLimit: Boolean = false,
    val options: List<StoredValueDisplay> = emptyList(),
    val appendDigit: (Int) -> Unit = IntIgnoringLambda,
    val backDigit: () -> Unit = NoOpAction,
    val onOptionClick: (Int) -> Unit = IntNoOpLambdaTwo,
    val onAddCardClick: () -> Unit = UnitNoOpLambda,
    val onStoredCardSwitchClick: () -> Unit = NoOpStoredSwitchAction,
    val onCreditCardSwitchClick: () -> Unit = NoOpCreditSwitchAction,
    val onConfirmClick: () -> Unit = EmptyAction,
) {
    /**
     * With no amount this is false; if either bound is missing only isOverTotalLimit counts.
     * Example: amount 500 with limits 1000..50000 gives true.
     */
    val isOutOfRange: Boolean
        get() {
            val amount = depositAmount ?: return false
            val minimum = lowerLimit
            val maximum = upperLimit
            return if (minimum == null || maximum == null) {
                isOverTotalLimit
            } else {
                amount > maximum.amount || amount < minimum.amount || isOverTotalLimit
            }
        }

    /**
     * Uses inclusive bounds and also needs a non-empty cards list; with no amount, both this and
     * isOutOfRange are false, so neither signal shows.
     */
    val canConfirm: Boolean
        get() {
            val amount = depositAmount ?: return false
            val minimum = lowerLimit
            val maximum = upperLimit
            val withinLimit = if (minimum == null || maximum == null) {
                !isOverTotalLimit
            } else {
                amount <= maximum.amount && amount >= minimum.amount && !isOverTotalLimit
            }
            return withinLimit && !cards.isNullOrEmpty()
        }

    /**
     * True only when both limits exist and the upper limit is strictly below the total, e.g. 30000
     * against 50000; equal values give false.
     */
    val isBelowTotal: Boolean
        get() = upperLimit?.let { limit ->
            totalLimit?.let { total ->
                limit.amount < total.amount
            } ?: false
        } ?: false
}
