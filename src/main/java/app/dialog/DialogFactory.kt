package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** The app's plain message dialog with one OK button. */
object DialogFactory {
    @JvmStatic
    fun showMessage(context: Context, message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, listener).show()
    }
}
