/*
 * Coupon channels as plain constants carrying no fields or behavior.
 */
package com.torlanix.data.model.ecoupon.v2

enum class CouponChannel {
    All,
    Online,
    Offline,
}
