/*
 * Runs the click callback only when every form field validates, then always moves input focus back
 * to the first field.
 */
package ui.form

import ui.form.FormView.Companion.requestInputFocus

internal class ButtonClickHandler(
    private val formView: FormView<Any>,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        if (formView.areAllFieldsValid()) onClick()
        formView.fieldViews.first().requestInputFocus()
    }
}
