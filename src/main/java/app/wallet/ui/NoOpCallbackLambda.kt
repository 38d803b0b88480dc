/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package app.wallet.ui

object NoOpCallbackLambda : Function0<Unit> {
    override fun invoke() = Unit
}
