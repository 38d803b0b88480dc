package ecoupondialog

import android.content.DialogInterface

/**
 * The shop-home coupon dialog's button: a visitor's first-download gift opens the sign-in; a
 * dialog with a coupon ([ecouponId], -1 for none) opens it.
 */
class ECouponDialogClickListener(
    private val event: ECouponDialogEvent,
    private val controller: ECouponDialogController,
    private val ecouponId: Long,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (event is ECouponDialogEvent.FirstDownloadV2) {
            controller.login()
        } else if (ecouponId >= 0) {
            controller.openCoupon(ecouponId)
        }
    }
}
