/*
 * Callback that does nothing, for places needing a no-argument function.
 */
package app.wallet.ui

internal object EmptyCallbackLambda : () -> Unit {
    override fun invoke() {

    }
}
