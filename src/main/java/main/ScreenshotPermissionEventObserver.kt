package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/** Tells once that the shop watches for screenshots of member codes; the notice is remembered. */
class ScreenshotPermissionEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        activity.saveScreenshotDetectPermissionRequested()
        activity
            .actionDialog()
            .setTitle(R.string.screenshot_detect_title)
            .setMessage(R.string.screenshot_detect_message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
