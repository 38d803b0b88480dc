package popup

import com.torlanix.graphql.api.ECouponListQuery
import io.reactivex.functions.Function
import response.ApiResult

/** The e-coupons of a result; missing data or items count as none. */
object ECouponListMapper : Function<ApiResult<ECouponListQuery.Data>, List<ECouponListQuery.ECoupon>> {
    override fun apply(result: ApiResult<ECouponListQuery.Data>): List<ECouponListQuery.ECoupon> =
        result.data?.eCouponList?.filterNotNull().orEmpty()
}
