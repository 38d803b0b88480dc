package main

import android.content.DialogInterface
import com.torlanix.MainActivity

/** Backing out of a forced update closes the app. */
class ForceUpdateCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
