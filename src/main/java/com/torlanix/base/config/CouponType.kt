package com.torlanix.base.config

/**
 * The kind of coupon a coupon dialog is about. The order matters: CouponDialog opens its detail
 * route by position (1 and 3 the member's coupon, 2 a gift coupon, 4 a custom coupon).
 */
enum class CouponType {
    NONE,
    ECOUPON,
    GIFT_COUPON,
    POINT_EXCHANGE_COUPON,
    CUSTOM_COUPON,
}
