package com.torlanix.data.model.ecoupon

/**
 * The signed-in member's status with one coupon: holds it (collected or exchanged), has used it,
 * the member's coupon from a point exchange, and the kind of coupon held ("Normal",
 * "PointExchange"). All empty when no member is signed in.
 */
data class ECouponMemberECouponStatusList(
    val HasNormalCoupon: Boolean,
    val IsUsed: Boolean,
    val ExchangedCouponId: Long?,
    val CouponType: String?,
)
