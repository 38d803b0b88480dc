/*
 * Adapts a no-argument callback into a dialog click listener, ignoring both arguments.
 */
package app.coupon.dialog

import android.content.DialogInterface

class OnConfirmClickListener(
    private val onConfirm: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        onConfirm()
    }
}
