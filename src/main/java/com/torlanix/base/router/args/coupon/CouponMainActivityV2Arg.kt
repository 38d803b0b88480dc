/*
 * The coupon main screen's args: the list tab to open, plus optional filters (coupon type, custom
 * type, channel, catalog, sort) and a coupon link's source and code.
 */
package com.torlanix.base.router.args.coupon

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.CouponListType

data class CouponMainActivityV2Arg(
    val tab: CouponListType,
    val couponType: CouponType? = null,
    val customTypeId: Long? = null,
    val channel: CouponChannel? = null,
    val customCatalogId: Long? = null,
    val sort: CouponSort? = null,
    val urlSource: CouponUrlSource? = null,
    val urlCouponCode: String? = null,
)

/** Where a coupon link came from; the route carries its value. */
data class CouponUrlSource(val value: String)
