package com.torlanix.data.model.ecoupon

import com.torlanix.base.config.AppConfig

/**
 * What the member's coupon status list is asked for: in the order [orderBy], at most [rows] from
 * [startIndex], of the status [statusId] (0 every one) and the type [category] (empty every one),
 * of the coupon [eCouponId] (0 every one). It names the member signed in when it is made.
 */
data class ECouponStatusListBody(
    val orderBy: String?,
    val rows: Long,
    val startIndex: String,
    val statusId: Int,
    val category: String?,
    val eCouponId: Long,
) {
    val guid: String? = AppConfig.getMemberId()
}
