package ui.form

import ui.form.FormView.Companion.requestInputFocus

internal class FocusFirstInvalidAction(private val formView: FormView<Any>) : () -> Unit {
    // Submits when every field validates, otherwise focuses the first invalid field unless a submit is pending.
    override fun invoke() {
        // Failing fields are validated again by the search below, so validate can run twice per
        // field.
        val validFields = formView.fieldViews.filter { it.validate(it.state.state, false) }
        if (validFields.containsAll(formView.fieldViews)) {
            // Submit gets a copied list of the field ids.
            formView.state.onFormCompleted(formView.fieldIds.toList())
            formView.fieldViews.forEach { it.clearFocus() }
        } else if (!formView.state.state.pending) {
            val formFieldView = formView.fieldViews.first { !it.validate(it.state.state, false) }
            formFieldView.requestInputFocus()
        }
    }
}
