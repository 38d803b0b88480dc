package popup

import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery

/** What the launch coupon check found: nothing to show, or the coupons to offer. */
sealed class CouponPopupResult {
    object None : CouponPopupResult()

    data class Show(
        val eCoupons: List<ECouponListQuery.ECoupon>,
        val coupons: List<CouponListQuery.Coupon>
    ) : CouponPopupResult()
}
