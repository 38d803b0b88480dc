/*
 * Passes each form focus change straight to the wrapped onFocusChanged callback.
 */
package ui.form

internal class FormFocusCallback(private val onFocusChanged: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onFocusChanged(p1)
    }
}
