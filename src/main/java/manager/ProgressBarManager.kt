/*
 * Keeps at most one non-cancelable spinner dialog on a transparent background. show does nothing
 * while one is up or the activity is finishing, and hide dismisses it.
 */
package manager

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** The sign-in page's busy indicator: a spinner over [activity] while a request runs. */
class ProgressBarManager(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun show() {
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun hide() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared even when it is not showing, so the next show builds a fresh dialog.
        dialog = null
    }
}
