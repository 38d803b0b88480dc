package ecoupondialog

import android.content.DialogInterface

/** The shop-home coupon dialog closed, by its button or otherwise: the launch goes on. */
class ECouponDialogDismissListener(private val controller: ECouponDialogController) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        controller.onDialogDismissed()
    }
}
