package cartdialog

import android.app.AlertDialog
import android.content.Context

/** The cart's answer dialogs: the SKUs an add was about, and a notice the server sent. */
object CartDialogs {
    fun showSkuList(context: Context, items: List<String>) {
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showNotice(context: Context, code: String, message: String, type: String) {
        AlertDialog.Builder(context)
            .setTitle("$type ($code)")
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
