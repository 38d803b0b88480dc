/*
 * Builds a select field style from a form field, copying its label, placeholder, offered options
 * and chosen values.
 */
package app.conversation2

import ui.form.FieldStyle
import ui.form.SelectOption
import zendesk.conversationkit.android.model.Field

internal class FieldToStateMapper(
        val field: Field
) : Function1<FieldStyle.Select, FieldStyle.Select> {
    override operator fun invoke(state: FieldStyle.Select): FieldStyle.Select {
        // Starts from a fresh select style; the incoming state is not used
        val builder = FieldStyle.Select.SelectStyleHolder()
        // Throws ClassCastException unless the field is a Field.Select.
        val field   = field as Field.Select
        val options = field.options

        // For options a, b and c with value b, options lists all three and select holds only b.
        return builder.value.copy(
                label = field.label,
                placeholder = field.placeholder,
                options = options.map { SelectOption(it.name, it.label) },
                select = field.value.map {
                    SelectOption(
                            it.name,
                            it.label
                    )
                }
        )
    }
}
