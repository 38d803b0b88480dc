package ui

import android.app.Dialog
import android.view.View

/** A dialog's button; type 3 (the only one the first commit passes, the coupon-binding success's OK) closes the dialog. */
class DialogClickListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
