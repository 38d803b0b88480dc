/*
 * Callback that accepts an integer, discards it and does nothing.
 */
package app.wallet.ui

object IntIgnoringLambda : (Int) -> Unit {
    override fun invoke(p: Int) {
    }
}
