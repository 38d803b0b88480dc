/*
 * Acts once: the first time the window gains focus it unregisters and, if the field already holds
 * focus, posts a request to show the soft keyboard for it.
 */
package app.ui

import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

internal class FocusRequester(private val targetView: EditText) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            targetView.apply {
                viewTreeObserver.removeOnWindowFocusChangeListener(this@FocusRequester)

                if (isFocused) {
                    post {
                        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(targetView, 0)
                    }
                }
            }
        }
    }
}
