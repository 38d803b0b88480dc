/*
 * On any focus change, validates the field's current state and then revalidates it; hasFocus
 * itself is never read.
 */
package ui.form

import android.view.View

internal class FieldFocusListener(
  private val owner: FormFieldView
) : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    owner.validate(owner.state.state, true)
    owner.revalidate()
  }
}
