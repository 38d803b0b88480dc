package com.torlanix.data.model.ecoupon

import model.CouponDateTime
import java.math.BigDecimal

/**
 * A coupon of the shop's coupon lists: what it is, when it is taken ([StartDateTime] to
 * [EndDateTime]) and used (its own using window; a "Relative" [UseDurationType] coupon is used in
 * the member's window from collecting it), whether any are left and the member's tier meets it.
 */
data class ECouponListItem(
    val ECouponId: Long,
    val Name: String?,
    val ECouponTypeDef: String?,
    val DiscountPrice: BigDecimal?,
    val StartDateTime: CouponDateTime,
    val EndDateTime: CouponDateTime,
    val UsingStartDateTime: CouponDateTime,
    val UsingEndDateTime: CouponDateTime,
    val UseDurationType: String?,
    val IsOnline: Boolean,
    val IsOffline: Boolean,
    val ExchangePoint: Int,
    val Description: String?,
    val HasECouponUsingMinPrice: Boolean,
    val ECouponUsingMinPrice: BigDecimal?,
    val CouponTotalCount: Int,
    val HasRemainedECoupon: Boolean,
    val DiscountTypeDef: String?,
    val DiscountPercent: BigDecimal?,
    val TicketDisplayText: String?,
    val IsApplicableForSomeProducts: Boolean,
    val ImgUrl: String?,
    val HasMemberTierLevel: Boolean,
    val IsMatchMemberTierCondition: Boolean,
    val pieceThreshold: Int?,
)
