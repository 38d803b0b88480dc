package app.coupon

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The member step of the coupon detail: the kind of coupon the member holds ("Normal" collected,
 * "PointExchange" exchanged for points; none when the member holds none) becomes the result's
 * coupon type.
 */
class CouponMemberFunction(val presenter: CouponDetailPresenter, val type: Int) :
    Function<CouponDetailPresenter.CouponDetailResult, SingleSource<CouponDetailPresenter.CouponDetailResult>> {

    override fun apply(result: CouponDetailPresenter.CouponDetailResult): SingleSource<CouponDetailPresenter.CouponDetailResult> {
        result.couponType = result.memberStatusList?.CouponType
        return Single.just(result)
    }
}
