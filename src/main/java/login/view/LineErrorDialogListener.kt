package login.view

import android.content.DialogInterface

/** OK on the LINE sign-in's error (index 0, the only one the first commit passes): closes it. */
class LineErrorDialogListener(private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
