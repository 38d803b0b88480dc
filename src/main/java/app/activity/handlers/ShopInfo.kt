package app.activity.handlers

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.retrofit.apiservice.O2OService

/** The shop's backend calls that the coupon service makes: its coupons and its stores. */
class ShopInfo {
    val eCouponService: ECouponService get() = TorlaNixApiClient.instance.eCouponService
    val o2oService: O2OService get() = TorlaNixApiClient.instance.o2oService
}
