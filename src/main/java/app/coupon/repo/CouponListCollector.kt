/*
 * Appends each received batch of coupon items to a list the caller owns, so repeated calls add up
 * in arrival order.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem

class CouponListCollector(private val couponList: MutableList<ECouponListItem>) : Function1<List<ECouponListItem>, Unit> {
    override fun invoke(couponItems: List<ECouponListItem>) {
        couponList.addAll(couponItems)
    }
}
