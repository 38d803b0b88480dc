package app.coupon

/** A coupon screen that a [CouponPresenter] draws into. */
interface CouponView
