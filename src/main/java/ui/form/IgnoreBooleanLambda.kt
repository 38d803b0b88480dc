/*
 * Shared no-op callback that accepts a Boolean and discards it.
 */
package ui.form

internal object IgnoreBooleanLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
