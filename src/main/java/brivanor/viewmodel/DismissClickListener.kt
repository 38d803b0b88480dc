package brivanor.viewmodel

import android.app.Dialog
import android.view.View

/** Closes [dialog]; [type] 1 is the period picker's close button, the one caller. */
class DismissClickListener(private val dialog: Dialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
