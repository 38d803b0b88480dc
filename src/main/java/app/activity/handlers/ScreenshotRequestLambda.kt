/*
 * Asks for screenshot detection permission once per activity instance. The first call sets the
 * flag, saves that the request was made and shows a non-cancelable dialog wired to dismiss and
 * button listeners bound to the activity.
 */
package app.activity.handlers

import com.torlanix.MainActivity
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog

class ScreenshotRequestLambda(private val activity: MainActivity) : (ScreenshotRequestResult) -> Unit {

    override fun invoke(result: ScreenshotRequestResult) {
        if (!activity.screenshotRequested) {
            activity.screenshotRequested = true
            activity.saveScreenshotDetectPermissionRequested()
            ScreenshotRequestDialog().apply {
                isCancelable = false
                setOnDismissListener(ScreenshotDismissListener(activity))
                setOnButtonClickListener(ScreenshotButtonListener(activity))
                show(activity.supportFragmentManager, "screenshotRequestDialog")
            }
        } else {
            // Any later call shows no dialog and cancels the activity's current action instead.
            activity.actionController.cancelAction()
        }
    }
}
