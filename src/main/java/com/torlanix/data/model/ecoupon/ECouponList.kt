package com.torlanix.data.model.ecoupon

/** A page of the shop's coupon lists. */
data class ECouponList(val list: List<ECouponListItem>?)
