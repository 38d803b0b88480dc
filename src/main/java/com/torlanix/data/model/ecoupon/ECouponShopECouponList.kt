package com.torlanix.data.model.ecoupon

/** The e-coupons kept for the shop-home coupon dialog, one entry a shop, as they are saved as JSON. */
class ECouponShopECouponList {
    var ShopECouponList: List<ECouponShopECoupon>? = null
}
