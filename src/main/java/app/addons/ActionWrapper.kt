/*
 * Wraps a no-argument lambda in a function object whose invocation simply calls it.
 */
package app.addons

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
