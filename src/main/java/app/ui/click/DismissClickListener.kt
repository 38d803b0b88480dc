package app.ui.click

import android.view.View
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.module.coupon.ui.list.CouponListViewHolder

/**
 * Click listener shared by two targets:
 * - actionType 0: dismisses UnbindAndTransferPointMemberCardPopup
 * - other values: passes false to the coupon list callback
 */
class DismissClickListener(
    private val target: Any,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // target is Any, so a mismatch between target and actionType surfaces only as
        // ClassCastException when clicked.
        when (actionType) {
            0 -> {
                val popup = target as UnbindAndTransferPointMemberCardPopup
                popup.dismiss()
            }
            else -> {
                (target as CouponListViewHolder).callback.onToggle(false)
            }
        }
    }
}
