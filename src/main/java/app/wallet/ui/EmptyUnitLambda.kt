/*
 * One shared no-argument callback whose invocation does nothing.
 */
package app.wallet.ui

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {}
}
