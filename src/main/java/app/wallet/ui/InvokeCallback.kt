/*
 * Wraps a no-argument callback and forwards each invocation to it.
 */
package app.wallet.ui

class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke()
}
