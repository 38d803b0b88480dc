package app.activity.handlers

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponService

/** The shop's backend calls that the coupon service makes: its coupons. */
class ShopInfo {
    val eCouponService: ECouponService get() = TorlaNixApiClient.instance.eCouponService
}
