package app.coupon.repo

/** The analytics session that a coupon screen's events are reported in. */
interface CouponSession {
    fun setSessionId(sessionId: String)
}
