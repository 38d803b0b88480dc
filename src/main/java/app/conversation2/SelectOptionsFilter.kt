package app.conversation2

import ui.form.FieldStyle
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.FieldOption

internal class SelectOptionsFilter(
        val field: Field
) : Function1<FieldStyle.Select, Field.Select> {
    /**
     * Keeps the options whose a is among the selected option ids, in the field's own order. An
     * empty selection yields no options.
     */
    override operator fun invoke(state: FieldStyle.Select): Field.Select {
        // Throws ClassCastException when the field is not a Field.Select.
        val field   = field as Field.Select
        val options = field.options

        val filteredOptions =
                options.fold(mutableListOf<FieldOption>()) { acc, option ->
                    val selectedOptionIds = state.select.map { it.id }

                    if (selectedOptionIds.contains(option.name)) {
                        acc.add(option)
                    }

                    acc
                }

        // The chosen options go to value, the selection a form response sends; the
        // field's options stay as offered.
        return field.copy(
                value = filteredOptions
        )
    }
}
