/*
 * Handles a new text style for one field: the field's normalize result goes to onStateChanged, the
 * raw style goes to the field itself, and onFieldChanged gets the index, the text and the key.
 */
package ui.form

import zendesk.ui.android.conversation.form.DisplayedField

internal class TextFieldChangeHandler(
    private val fieldIndex: Int,
    private val fieldKey: String,
    private val onStateChanged: Function1<Any, Unit>,
    private val onFieldChanged: Function2<DisplayedField, String, Unit>,
    private val fieldState: InputField<Any>
) : Function1<FieldStyle.Text, Unit> {
    override fun invoke(textState: FieldStyle.Text) {
        // The cast throws ClassCastException unless fieldState is a Text field.
        val newState = (fieldState as InputField.Text<Any>).normalize(textState)
        onStateChanged.invoke(newState)
        fieldState.onStateChanged(textState)
        onFieldChanged.invoke(DisplayedField(fieldIndex, textState.text), fieldKey)
    }
}
