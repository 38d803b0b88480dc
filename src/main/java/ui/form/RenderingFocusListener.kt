/*
 * On each focus change, passes the new focus to the text rendering, then revalidates the owning
 * field view.
 */
package ui.form

import android.view.View

internal class RenderingFocusListener(
  private val rendering: InputField.Text<*>,
  private val owner: FormFieldView
) : View.OnFocusChangeListener {

  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    rendering.onFieldFocusChanged(hasFocus)
    owner.revalidate()
  }
}
