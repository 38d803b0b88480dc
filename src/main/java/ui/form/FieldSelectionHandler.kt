/*
 * Handles a select-field choice. The field normalises the select state into a value for
 * onValueChanged and is then told of the new state. The id of the first selected option is
 * reported, together with this handler's position and formId, as the displayed field.
 */
package ui.form

import zendesk.ui.android.conversation.form.DisplayedField

internal class FieldSelectionHandler(
    private val onValueChanged: (Any?) -> Unit,
    private val fieldRendering: InputField<Any?>,
    private val onFieldDisplayed: (DisplayedField, String) -> Unit,
    private val position: Int,
    private val formId: String
) : (FieldStyle.Select) -> Unit {
    override fun invoke(selectState: FieldStyle.Select) {
        val selectField = (fieldRendering as InputField.Select<*>)
        selectField.normalize(selectState).let(onValueChanged)
        selectField.onStateChanged(selectState)

        selectState.select.first().let { selectOption ->
            onFieldDisplayed(DisplayedField(fieldPosition = position, userResponse = selectOption.id), formId)
        }
    }
}
