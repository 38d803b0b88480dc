/*
 * Handles a new email style for one field: the field's normalize result goes to onStateChanged,
 * the raw style goes to the field itself, and onFieldChanged gets the index, the email and the
 * key.
 */
package ui.form

import zendesk.ui.android.conversation.form.DisplayedField

internal class EmailFieldChangeHandler(
    private val fieldIndex: Int,
    private val fieldKey: String,
    private val onStateChanged: Function1<Any, Unit>,
    private val onFieldChanged: Function2<DisplayedField, String, Unit>,
    private val fieldState: InputField<Any>
) : Function1<FieldStyle.Email, Unit> {
    override fun invoke(emailState: FieldStyle.Email) {
        // The cast throws ClassCastException unless fieldState is an Email field.
        val newState = (fieldState as InputField.Email<Any>).normalize(emailState)
        onStateChanged.invoke(newState)
        fieldState.onStateChanged(emailState)
        onFieldChanged.invoke(DisplayedField(fieldIndex, emailState.email), fieldKey)
    }
}
