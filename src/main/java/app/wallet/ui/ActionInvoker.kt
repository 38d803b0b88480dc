/*
 * Function object that simply runs the wrapped lambda on each call.
 */
package app.wallet.ui

internal class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
