/*
 * On the keyboard's Next action, calls progressToNextField, but only when the form's
 * areAllFieldsValid check passes.
 */
package ui.form

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class NextFieldEditorListener(
  private val owner: FormView<*>,
  private val progressToNextField: () -> Unit
): TextView.OnEditorActionListener {

  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_NEXT && owner.areAllFieldsValid())
      progressToNextField()
    // Always returns false, so the event is never consumed and the system's default Next handling
    // still runs.
    return false
  }
}
