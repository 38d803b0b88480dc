/*
 * Selects the tapped dropdown option on the owning field.
 */
package ui.form

import android.view.View
import android.widget.AdapterView

internal class SelectItemClickListener(
  private val adapter: SelectOptionAdapter,
  private val rendering: InputField.Select<*>,
  private val owner: FormFieldView
) : AdapterView.OnItemClickListener {

  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    // The position is looked up in visibleOptions rather than allOptions, so it follows the
    // current filter.
    owner.selectOption(adapter, rendering, adapter.visibleOptions[position])
  }
}
