/*
 * String callback that accepts a value and performs no action with it.
 */
package app.wallet.ui

object StringIgnoreLambda : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
