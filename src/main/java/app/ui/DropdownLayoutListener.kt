/*
 * On each global layout, once the soft keyboard looks shown, lays out the dropdown again if its
 * popup is open and then unregisters; until then the listener stays attached.
 */
package app.ui

import android.view.ViewTreeObserver
import com.google.android.material.textfield.MaterialAutoCompleteTextView

internal class DropdownLayoutListener(private val dropdownView: MaterialAutoCompleteTextView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        dropdownView.apply {
            onKeyboardShown {
                if (isPopupShowing) {
                    requestLayout()
                }
                viewTreeObserver.removeOnGlobalLayoutListener(this@DropdownLayoutListener)
            }
        }
    }
}
