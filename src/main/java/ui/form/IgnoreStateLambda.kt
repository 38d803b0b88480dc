/*
 * Shared no-op callback that accepts a FieldStyle.Email and discards it.
 */
package ui.form

internal object IgnoreStateLambda : (FieldStyle.Email) -> Unit {
    override fun invoke(it: FieldStyle.Email) {}
}
