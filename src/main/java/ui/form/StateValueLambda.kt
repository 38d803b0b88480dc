/*
 * Stores each received value into fieldIds at index, replacing the previous entry.
 */
package ui.form

internal class StateValueLambda(
  private val state: FormView<Any>,
  private val index: Int
) : (Any) -> Unit {

  override fun invoke(value: Any) {
      state.fieldIds[index] = value
  }
}
