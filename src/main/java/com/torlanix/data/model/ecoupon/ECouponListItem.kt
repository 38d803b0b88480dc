package com.torlanix.data.model.ecoupon

import java.math.BigDecimal
import java.util.Date

/** A coupon of the shop's coupon lists, with the member's status when a member asked. */
data class ECouponListItem(
    val ECouponId: Long,
    val Name: String?,
    val ECouponTypeDef: String?,
    val DiscountPrice: BigDecimal?,
    val EndDateTime: Date?,
    val IsOnline: Boolean,
    val IsOffline: Boolean,
    val ExchangePoint: Int,
    val Description: String?,
    val IsCollected: Boolean,
    val IsUsed: Boolean,
)
