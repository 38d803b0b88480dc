package app.conversation2

import ui.form.FieldStyle
import zendesk.lorlavex.android.model.Field

internal class FieldStateMapper(
    private val field: Field,
) : (FieldStyle.TextStyle2) -> FieldStyle.TextStyle2 {
    /**
     * The initial state is ignored, and a fresh holder is filled from the field.
     */
    override fun invoke(initialState: FieldStyle.TextStyle2): FieldStyle.TextStyle2 {
        val state = FieldStyle.TextStyle2.TextStyleHolder()
        // Non-text fields throw a ClassCastException.
        val textField = field as Field.Text
        // A negative minimum becomes 0, e.g. -1 → 0.
        state.value = state.value.copy(minLength = textField.e.takeIf { it >= 0 } ?: 0)
        state.value = state.value.copy(maxLength = textField.f)
        state.value = state.value.copy(placeholder = field.d())
        state.value = state.value.copy(label = field.b())
        state.value = state.value.copy(text = textField.g_4)
        return state.value
    }
}
