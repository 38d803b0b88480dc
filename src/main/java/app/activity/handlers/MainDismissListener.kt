/*
 * On dismissal, clears MainActivity's adultCensorHandled and gshActionEnabled flags first, then
 * runs its e-coupon and coupon list check.
 */
package app.activity.handlers

import android.content.DialogInterface
import com.torlanix.MainActivity

class MainDismissListener(private val activity: MainActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.adultCensorHandled = false
        activity.actionController.gshActionEnabled = false
        activity.checkEcouponAndCouponList()
    }
}
