package app.conversation2

import ui.form.FieldStyle
import ui.form.SelectOption
import zendesk.lorlavex.android.model.Field

class FieldToStateMapper(
        val field: Field
) : Function1<FieldStyle.SelectStyle, FieldStyle.SelectStyle> {
    override operator fun invoke(state: FieldStyle.SelectStyle): FieldStyle.SelectStyle {
        // Starts from a fresh select style; the incoming state is not used
        val builder = FieldStyle.SelectStyle.Builder()
        // Throws ClassCastException when the field is not a Field.Select.
        val field   = field as Field.Select
        val options = field.e

        // Both the option list and the current selection become SelectOption values built from
        // each entry's a and b.
        return builder.state.copy(
                label = field.b(),
                placeholder = field.d(),
                options = options.map { SelectOption(it.a, it.b) },
                select = field.g_4.map {
                    SelectOption(
                            it.a,
                            it.b
                    )
                }
        )
    }
}
