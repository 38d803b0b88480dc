/*
 * The three functions differ in whether Cancel appears, whether a title is set, and whether the
 * dialog can be dismissed without a button. Each builds an AlertDialog with the message and an OK
 * button, then shows it at once and returns nothing.
 */
package helper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R

/** The sign-in page's alerts: a message with OK, or with OK and Cancel. */
object AlertHelper {
    /**
     * Cancel has no listener, so it only dismisses the dialog; only OK reaches listener.
     */
    @JvmStatic
    fun showConfirm(context: Context, message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, positiveListener)
        // An empty title is skipped, so the dialog shows no title.
        if (title.isNotEmpty()) builder.setTitle(title)
        // Cancel appears only when a negative listener is given; with null the dialog has OK
        // alone.
        if (negativeListener != null) builder.setNegativeButton(android.R.string.cancel, negativeListener)
        builder.show()
    }

    /**
     * With setCancelable(false), a back press or a tap outside doesn't dismiss the dialog, so the
     * user must pick OK or Cancel.
     */
    @JvmStatic
    fun showChoiceDialog(
        context: Context,
        message: String,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, positiveListener)
            .setNegativeButton(android.R.string.cancel, negativeListener)
            .setCancelable(false)
            .show()
    }
}
