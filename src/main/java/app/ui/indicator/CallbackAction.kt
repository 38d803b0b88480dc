/*
 * Wraps a no-argument callback as a function object that forwards every call to it.
 */
package app.ui.indicator

class CallbackAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
