package app.coupon.repo

import app.coupon.model.CouponExchangeResult
import com.torlanix.data.model.ecoupon.ECouponResponse
import com.torlanix.module.coupon.service.ExchangeCouponException

/** The answer to a point exchange: the member's new coupon and the server's message, or the refusal. */
class ExchangeResultExtractor : Function1<ECouponResponse<CouponExchangeResult>, CouponExchangeResult> {
    override fun invoke(response: ECouponResponse<CouponExchangeResult>): CouponExchangeResult {
        if (!response.isSuccess) throw ExchangeCouponException(response.message)
        return CouponExchangeResult(response.data?.exchangedCouponId, response.message)
    }

    companion object {
        @JvmField
        val INSTANCE = ExchangeResultExtractor()
    }
}
