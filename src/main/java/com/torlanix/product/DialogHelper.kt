/*
 * Shows the product-card confirm dialog. showConfirm wraps a plain lambda as the OK listener and
 * hands it to showConfirmDialog, whose cancel button only closes the dialog.
 */
package com.torlanix.product

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.torlanix.R

/** Confirm dialogs of the product cards: OK runs the action, cancel closes. */
object DialogHelper {
    fun showConfirm(context: Context, onConfirm: () -> Unit) {
        showConfirmDialog(context) { _, _ -> onConfirm() }
    }

    fun showConfirmDialog(context: Context, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setMessage(R.string.product_card_confirm)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
