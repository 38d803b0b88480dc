/*
 * Exposes CouponMergeMapper as an RxJava BiFunction by casting the untyped arguments to a coupon
 * item list and a status list. An argument of the wrong class throws ClassCastException at the
 * cast.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponStatusList
import io.reactivex.functions.BiFunction
import model.Coupon

class CouponMergeAdapter(private val function: CouponMergeMapper) : BiFunction<Any, Any, List<Coupon>> {
    override fun apply(couponItems: Any, couponStatus: Any): List<Coupon> = function.invoke(couponItems as List<ECouponListItem>, couponStatus as ECouponStatusList)
}
