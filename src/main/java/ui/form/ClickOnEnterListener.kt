/*
 * Turns the keyboard's Send action into a click on the owning form's submit button.
 */
package ui.form

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class ClickOnEnterListener(
  private val owner: FormView<*>
) : TextView.OnEditorActionListener {

  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    return if (actionId == EditorInfo.IME_ACTION_SEND) {
      owner.submitButton.performClick()
      // True consumes Send; any other action returns false and is left unhandled.
      true
    } else false
  }
}
