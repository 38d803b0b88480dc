package main

import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import popup.CouponPopupResult
import popup.CouponPopupViewModel

/** The coupon check's outcome: coupons to offer queue the coupon popup; the check is done. */
class PopupCallback(private val activity: MainActivity) : CouponPopupViewModel.Callback {
    override fun onResult(result: CouponPopupResult) {
        if (result is CouponPopupResult.Show) {
            activity.actionController.couponPopupResult = result
            activity.triggerAction(ActionType.ECoupon)
        }
        activity.actionController.isCouponCheckDone = true
        activity.processActions()
    }
}
