/*
 * Focus callback that discards every value it receives.
 */
package ui.form

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
