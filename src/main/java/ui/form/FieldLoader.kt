/*
 * Deferred call that adds field index to the form with no restored value.
 */
package ui.form

internal class FieldLoader<T>(
    private val form: FormView<T>,
    private val index: Int,
    private val total: Int
) : () -> Unit {

    override fun invoke() {
        form.addField(index, null, total)
    }
}
