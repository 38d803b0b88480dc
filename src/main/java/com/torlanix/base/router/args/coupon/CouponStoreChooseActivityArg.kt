package com.torlanix.base.router.args.coupon

data class CouponStoreChooseActivityArg(
    val couponId: Long,
    val couponType: CouponStoreCouponType?,
)

/** The kind of coupon whose stores are chosen; the route carries its value. */
data class CouponStoreCouponType(val value: String)
