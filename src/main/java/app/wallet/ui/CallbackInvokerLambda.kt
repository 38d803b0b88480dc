/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package app.wallet.ui

internal class CallbackInvokerLambda(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
