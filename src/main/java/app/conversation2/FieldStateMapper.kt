/*
 * Builds a text field style from a Field, which must be a Field.Text or the cast throws. The
 * initial state passed in is ignored, and a fresh holder is filled one property at a time.
 */
package app.conversation2

import ui.form.FieldStyle
import zendesk.conversationkit.android.model.Field

internal class FieldStateMapper(
    private val field: Field,
) : (FieldStyle.Text) -> FieldStyle.Text {
    override fun invoke(initialState: FieldStyle.Text): FieldStyle.Text {
        val state = FieldStyle.Text.TextStyleHolder()
        val textField = field as Field.Text
        // A negative minimum length becomes 0, so -1 gives 0 while 5 stays 5.
        state.value = state.value.copy(minLength = textField.minLength.takeIf { it >= 0 } ?: 0)
        state.value = state.value.copy(maxLength = textField.maxLength)
        state.value = state.value.copy(placeholder = field.placeholder)
        state.value = state.value.copy(label = field.label)
        state.value = state.value.copy(text = textField.value)
        return state.value
    }
}
