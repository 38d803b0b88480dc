/*
 * Singleton no-argument function that does nothing; it can be reused wherever a callback is
 * required.
 */
package app.wallet.ui

object NoOpLambda: () -> Unit {
    override fun invoke() { }
}
