package com.torlanix.data.model.ecoupon

/** The signed-in member's status with each of the coupons asked for. */
data class ECouponStatusList(val MemberECouponStatusList: List<ECouponMemberECouponStatusList>?)
