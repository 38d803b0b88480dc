/*
 * Closes MainActivity whenever the dialog it is attached to is cancelled.
 */
package app.activity.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

class MainCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
