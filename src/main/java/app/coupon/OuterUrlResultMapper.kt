package app.coupon

import app.common.ValuePair
import io.reactivex.functions.Function

/** Puts the member coupon's outer-use link and code into the coupon detail's result. */
class OuterUrlResultMapper(val result: CouponDetailPresenter.CouponDetailResult, val type: Int) :
    Function<Pair<String?, String?>, CouponDetailPresenter.CouponDetailResult> {

    override fun apply(pair: Pair<String?, String?>): CouponDetailPresenter.CouponDetailResult {
        result.pair = ValuePair(pair.first, pair.second)
        return result
    }
}
