/*
 * A stateless shared callback that does nothing and returns Unit.
 */
package app.wallet.ui

object EmptyCallbackLambda2 : () -> Unit {
    override fun invoke() = Unit
}
