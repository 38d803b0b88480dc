package coupons

/** The coupon centre's state: the tab it opens on and the shop whose coupons it shows. */
data class CouponMainState(val initialTab: CouponTab, val shopId: String)
