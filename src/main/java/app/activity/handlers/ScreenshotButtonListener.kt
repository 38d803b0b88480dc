/*
 * Button handler of the screenshot notice: it dismisses the dialog, but only while the activity is
 * not finishing.
 */
package app.activity.handlers

import com.torlanix.MainActivity
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog

/** The screenshot notice was read: it closes. */
class ScreenshotButtonListener(private val activity: MainActivity) : (ScreenshotRequestDialog) -> Unit {
    override fun invoke(dialog: ScreenshotRequestDialog) {
        if (!activity.isFinishing) dialog.dismiss()
    }
}
