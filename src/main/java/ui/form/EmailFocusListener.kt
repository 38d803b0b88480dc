/*
 * On each focus change, passes the new focus to the email rendering, then revalidates the owning
 * field view.
 */
package ui.form

import android.view.View

internal class EmailFocusListener(
  private val rendering: InputField.Email<*>,
  private val owner: FormFieldView
) : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    rendering.onFieldFocusChanged(hasFocus)
    owner.revalidate()
  }
}
