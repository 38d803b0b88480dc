package brivanor.viewmodel

import android.content.DialogInterface
import app.coupon.dialog.CouponDialog

/**
 * A coupon dialog's button: type 1 runs the dialog's negative behaviour (reading it at click time),
 * any other type its positive one. A null behaviour only closes the dialog.
 */
class CouponButtonListener(private val dialogBehavior: CouponDialog.DialogBehavior, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (type == 1) dialogBehavior.negativeBehavior?.invoke() else dialogBehavior.positiveBehavior?.invoke()
    }
}
