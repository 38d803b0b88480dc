/*
 * Forwards each focus change boolean to the wrapped onFocusChanged callback unchanged.
 */
package ui.form

internal class FieldFocusCallback(private val onFocusChanged: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onFocusChanged(p1)
    }
}
