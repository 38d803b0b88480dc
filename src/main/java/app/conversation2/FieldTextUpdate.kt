package app.conversation2

import ui.form.FieldStyle
import zendesk.lorlavex.android.model.Field

internal class FieldTextUpdate(
    private val field: Field,
) : (FieldStyle.TextStyle2) -> Field {
    /**
     * Non-text fields throw a ClassCastException, and null text becomes empty.
     */
    override fun invoke(styleState: FieldStyle.TextStyle2): Field =
        (field as Field.Text).e(text = styleState.text ?: "")
}
