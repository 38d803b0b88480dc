/*
 * Writes a text style's current text back into a copy of the Field.Text, using an empty string
 * when the text is null.
 */
package app.conversation2

import ui.form.FieldStyle
import zendesk.conversationkit.android.model.Field

internal class FieldTextUpdate(
    private val field: Field,
) : (FieldStyle.Text) -> Field {
    override fun invoke(styleState: FieldStyle.Text): Field =
        (field as Field.Text).copy(value = styleState.text ?: "")
}
