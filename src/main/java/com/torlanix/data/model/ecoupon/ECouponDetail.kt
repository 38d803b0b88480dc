package com.torlanix.data.model.ecoupon

/** An e-coupon of the shop. */
data class ECouponDetail(
    val id: Int,
    val name: String?,
    val discountPrice: Double?,
)
