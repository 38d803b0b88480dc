/*
 * On each call, reports the display's amount to the supplied amount callback.
 */
package app.wallet.ui

internal class AmountSelectAction(
    private val onAmountSelected: (Int) -> Unit,
    private val display: StoredValueDisplay
) : () -> Unit {
    override fun invoke() {
        onAmountSelected(display.amount)
    }
}
