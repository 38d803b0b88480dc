/*
 * Two coupon sort orders, each the reverse of the other.
 */
package com.torlanix.data.model.ecoupon.v2

enum class CouponSort {
    UsingCloseToFar,
    UsingFarToClose,
}
