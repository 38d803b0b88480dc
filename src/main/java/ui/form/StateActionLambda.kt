/*
 * No-argument callback that calls addField(index, null, value) on the form.
 */
package ui.form

internal class StateActionLambda(
  private val state: FormView<Any>,
  private val index: Int,
  private val value: Int
) : () -> Unit {

  override fun invoke() {
    state.addField(index, null, value)
  }
}
