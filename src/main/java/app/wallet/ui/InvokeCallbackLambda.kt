/*
 * Wraps a callback so that invoking this object calls it once.
 */
package app.wallet.ui

class InvokeCallbackLambda(
    val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        this.callback.invoke()
    }
}
