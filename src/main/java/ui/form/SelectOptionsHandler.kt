/*
 * Passes the chosen options to the supplied callback first, then to the field's onSelected. The
 * field must be a Select, or the cast throws.
 */
package ui.form

internal class SelectOptionsHandler(
    private val onOptionsSelected: Function1<List<SelectOption>, Unit>,
    private val fieldState: InputField<Any>
) : Function1<List<SelectOption>, Unit> {
    override fun invoke(selectOptions: List<SelectOption>) {
        onOptionsSelected.invoke(selectOptions)
        (fieldState as InputField.Select<Any>).onSelected(selectOptions)
    }
}
