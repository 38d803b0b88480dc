/*
 * Finishes the main activity whenever the dialog it listens to is cancelled.
 */
package app.activity.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

class FinishOnCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
