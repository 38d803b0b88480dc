package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An e-coupon of the shop. The side menu reads its id, name and discount; the coupon detail the
 * rest: its type, the discount's type ("custom" for a coupon used through an outer link), when it
 * can be used, where (online, in the shop's stores), the points it costs and the code a point
 * exchange names it by.
 */
data class ECouponDetail(
    @SerializedName("ECouponId") val id: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("DiscountPrice") val discountPrice: Double?,
    val ECouponTypeDef: String? = null,
    val DiscountTypeDef: String? = null,
    val StartDateTime: Date? = null,
    val EndDateTime: Date? = null,
    val IsOnline: Boolean = false,
    val IsOffline: Boolean = false,
    val ExchangePoint: Int = 0,
    val Description: String? = null,
    val CouponCode: String? = null,
    val IsLimited: Boolean = false,
    val GiftId: Long? = null,
)
