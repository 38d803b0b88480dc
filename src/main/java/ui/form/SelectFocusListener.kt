/*
 * Keeps a dropdown select in step with focus. It updates the rendering and revalidates the field,
 * then swaps the text between the last query and the selected option's label. On gaining focus it
 * also reapplies the selection and opens the list.
 */
package ui.form

import android.view.View
import app.ui.DropdownLayoutListener

internal class SelectFocusListener(
  private val adapter: SelectOptionAdapter,
  private val rendering: InputField.Select<*>,
  private val owner: FormFieldView
) : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    rendering.onFieldFocusChanged(hasFocus)
    owner.validate(owner.state.state, true)
    owner.revalidate()

    val dropdown = owner.inputView

    if (dropdown.hasFocus()) {
      // Passing false to setText skips the automatic filtering, so filtering runs only through the
      // explicit calls below.
      dropdown.setText(adapter.lastQuery ?: "", false)
      if (!adapter.lastQuery.isNullOrEmpty())
        adapter.filter.filter(adapter.lastQuery)
    }
    else {
      dropdown.setText(adapter.selectedOption?.label, false)
      if (adapter.visibleOptions.size != adapter.allOptions.size)
        adapter.filter.filter(null)
    }

    if (hasFocus) {
      owner.findSelectedOption(rendering)
        ?.let { owner.selectOption(adapter, rendering, it) }
      dropdown.showDropDown()
      dropdown.viewTreeObserver.addOnGlobalLayoutListener(DropdownLayoutListener(dropdown))
    }
  }
}
