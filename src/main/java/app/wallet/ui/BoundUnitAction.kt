/*
 * Binds one CreditCardItem to a callback so it can later run with no arguments.
 */
package app.wallet.ui

class BoundUnitAction(
    private val action: (CreditCardItem) -> Unit,
    private val argument: CreditCardItem
) : () -> Unit {
    override fun invoke() = action(argument)
}
