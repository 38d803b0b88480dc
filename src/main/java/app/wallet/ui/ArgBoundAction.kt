/*
 * Binds one CreditCardItem to its handler so it can run as a zero-argument action.
 */
package app.wallet.ui

class ArgBoundAction(
    private val function: (CreditCardItem) -> Unit,
    private val item: CreditCardItem,
) : () -> Unit {
    override fun invoke() {
        function(item)
    }
}
