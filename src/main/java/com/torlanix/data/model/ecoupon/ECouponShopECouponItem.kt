package com.torlanix.data.model.ecoupon

/** An e-coupon the shop-home coupon dialog offers: its id and name. */
data class ECouponShopECouponItem(val Id: Long = 0, val Name: String? = null)
