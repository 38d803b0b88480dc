package ui.form

/**
 * Stores the value of the field at [index] and passes the updated values to the form's
 * change callback.
 */
internal class StateValueSetter(
  private val state: FormView<Any>,
  private val index: Int
) : (Any) -> Unit {

  override fun invoke(value: Any) {
    state.fieldIds[index] = value
    // Passes the whole fieldIds collection, not only the changed value.
    state.state.onFormChanged(state.fieldIds)
  }
}
