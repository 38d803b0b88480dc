/*
 * On selection, ignores the chosen options and focuses the field view at index; an out-of-range
 * index does nothing.
 */
package ui.form

import ui.form.FormView.Companion.requestInputFocus

internal class OptionSelectedLambda(
  private val state: FormView<Any>,
  private val index: Int
): (List<*>) -> Unit {

  override fun invoke(selectedOptions: List<*>) {
      state.fieldViews.getOrNull(index)?.requestInputFocus()
  }
}
