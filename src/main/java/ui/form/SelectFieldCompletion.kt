package ui.form

import ui.form.FormView.Companion.requestInputFocus

/**
 * Run when the user has picked an option of the select field at [fieldIndex]: unless it is the last
 * field, the next field ([nextIndex] of [total]) is shown and gets the input focus.
 */
internal class SelectFieldCompletion<T>(
    private val isLastField: Boolean,
    private val form: FormView<T>,
    private val fieldIndex: Int,
    private val nextIndex: Int,
    private val total: Int,
) : () -> Unit {
    override fun invoke() {
        val field = form.fieldViews.getOrNull(fieldIndex) ?: return
        if (!isLastField && field.validate(field.state.state, false)) {
            form.addField(nextIndex, null, total)
            form.fieldViews.getOrNull(nextIndex)?.requestInputFocus()
        }
    }
}
