/*
 * Shared no-op callback that accepts a String and discards it.
 */
package ui.form

internal object IgnoreStringLambda : (String) -> Unit {
    override fun invoke(it: String) {}
}
