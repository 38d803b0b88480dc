package app.conversation2

import ui.form.FieldStyle
import zendesk.lorlavex.android.model.Field
import zendesk.lorlavex.android.model.FieldOption

class SelectOptionsFilter(
        val field: Field
) : Function1<FieldStyle.SelectStyle, Field.Select> {
    /**
     * Keeps the options whose a is among the selected option ids, in the field's own order. An
     * empty selection yields no options.
     */
    override operator fun invoke(state: FieldStyle.SelectStyle): Field.Select {
        // Throws ClassCastException when the field is not a Field.Select.
        val field   = field as Field.Select
        val options = field.e

        val filteredOptions =
                options.fold(mutableListOf<FieldOption>()) { acc, option ->
                    val selectedOptionIds = state.select.map { it.optionId }

                    if (selectedOptionIds.contains(option.a)) {
                        acc.add(option)
                    }

                    acc
                }

        return field.copy(
                e = filteredOptions
        )
    }
}
