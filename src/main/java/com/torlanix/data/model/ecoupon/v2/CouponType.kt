/*
 * Coupon types, plus All, as constants that carry no data.
 */
package com.torlanix.data.model.ecoupon.v2

enum class CouponType {
    All,
    ECoupon,
    Shipping,
}
