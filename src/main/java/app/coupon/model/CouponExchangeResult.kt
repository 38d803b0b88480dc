package app.coupon.model

/** The answer to a point exchange: the id of the coupon the member now holds and the server's message. */
data class CouponExchangeResult(val exchangedCouponId: Long?, val message: String?)
