package com.torlanix.data.model.ecoupon

import model.CouponDateTime

/**
 * The signed-in member's status with one coupon: holds it (collected or exchanged), has used it,
 * the member's coupon from a point exchange, and the kind of coupon held ("Normal",
 * "PointExchange"). All empty when no member is signed in. In the member's status list each entry
 * also names its coupon, the member's own using window, the member's coupon (slave) id, the store
 * it was exchanged for and where ("Online", "Offline").
 */
data class ECouponMemberECouponStatusList(
    val HasNormalCoupon: Boolean,
    val IsUsed: Boolean,
    val ExchangedCouponId: Long?,
    val CouponType: String?,
    val ECouponId: Long? = null,
    val UsingStartDateTime: CouponDateTime = CouponDateTime(0),
    val UsingEndDateTime: CouponDateTime = CouponDateTime(0),
    val ECouponSlaveId: Long? = null,
    val ExchangeLocationId: Int? = null,
    val IsExchangeLocation: Boolean = false,
    val ECouponSlaveExchangeChannelType: String? = null,
)
