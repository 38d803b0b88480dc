package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R
import popup.CouponPopupResult

/**
 * Offers the shop's e-coupons and coupons; showing them starts the next 24 hours without the
 * coupon check.
 */
class ECouponEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        val result = activity.actionController.couponPopupResult as? CouponPopupResult.Show ?: return activity.cancelAction()
        activity.popupViewModel.sharePreferences.sharedPreferences
            .edit()
            .putLong("com.ecouponshare.last.trigger", System.currentTimeMillis())
            .apply()
        val names = result.eCoupons.map { it.name.orEmpty() } + result.coupons.map { it.name.orEmpty() }
        activity
            .actionDialog()
            .setTitle(R.string.ecoupon_dialog_title)
            .setItems(names.toTypedArray(), null)
            .setPositiveButton(R.string.ecoupon_dialog_promotion_i_know, null)
            .show()
    }
}
