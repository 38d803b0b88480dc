package popup

import com.torlanix.graphql.api.CouponListQuery
import io.reactivex.functions.Function
import response.ApiResult

/** The coupons of a result; missing data or items count as none. */
object CouponListMapper : Function<ApiResult<CouponListQuery.Data>, List<CouponListQuery.Coupon>> {
    override fun apply(result: ApiResult<CouponListQuery.Data>): List<CouponListQuery.Coupon> =
        result.data?.couponList?.filterNotNull().orEmpty()
}
