/*
 * Keeps the coupon main screen's starting tab and shop id in LiveData, converting string inputs
 * into a CouponMainState.
 */
package app.coupon.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coupons.CouponMainState
import coupons.CouponTab

class CouponMainViewModel : ViewModel() {
    val state = MutableLiveData<CouponMainState>()

    /**
     * Unknown or null tab names map to CouponList, and a null shopId becomes "ecoupon". For
     * example, ("myecoupon", null) gives MyCoupon with shop id "ecoupon".
     */
    fun updateCouponState(initialTab: String?, shopId: String?) {
        // Assigning value must happen on the main thread, as LiveData requires.
        state.value = CouponMainState(
            initialTab = when (initialTab) {
                "list" -> CouponTab.CouponList
                "myecoupon" -> CouponTab.MyCoupon
                "ecouponhistory" -> CouponTab.History
                else -> CouponTab.CouponList
            },
            shopId = shopId ?: "ecoupon"
        )
    }
}
