package app.activity.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

/** The screenshot notice is gone: the next startup action runs. */
class ScreenshotDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.cancelAction()
    }
}
