package com.torlanix.data.model.ecoupon

/** One shop's e-coupons in [ECouponShopECouponList]. */
class ECouponShopECoupon {
    var ECouponList: MutableList<ECouponShopECouponItem>? = null
}
