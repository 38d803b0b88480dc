package com.torlanix.module.coupon.service

import app.activity.handlers.AppGlobals
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponResponse
import com.torlanix.retrofit.TorlaNixApiClient
import coupons.CouponTab
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The shop's coupons for the signed-in member (the member is the app's guid): the lists of a tab,
 * a coupon's detail, collecting a coupon and exchanging points for one. A refused call fails with
 * the server's message. Answers arrive on the main thread.
 */
class CouponService {
    private val api get() = TorlaNixApiClient.instance.eCouponService
    private val shopId get() = AppConfig.getShopId()

    private val guid: String?
        get() = AppGlobals.context.getSharedPreferences("com.torlanix.app", 0)
            .getString("com.torlanix.app.guid", null)

    /**
     * The tab's coupons, of [typeDef] and [channel] when given (null or "All" is every one), in the
     * order of [sort] (a CouponSort name; the server's order when null).
     */
    fun getCouponList(tab: CouponTab, typeDef: String?, channel: String?, sort: String? = null): Single<List<ECouponListItem>> =
        api.getECouponList(shopId, tab.apiTab, guid, typeDef, channel, sort)
            .map { answer -> answer.orFail(::GetCouponDetailException).list.orEmpty() }
            .onMain()

    fun getCouponDetail(couponId: Long): Single<ECouponListItem> =
        api.getECouponDetail(shopId, couponId, guid).map { it.orFail(::GetCouponDetailException) }.onMain()

    /** The coupon becomes the member's. */
    fun setMemberECouponByECouponId(couponId: Long): Single<ECouponListItem> =
        api.setMemberECouponByECouponId(couponId, guid.orEmpty(), shopId, "All").map { it.orFail(::CollectCouponException) }.onMain()

    /** The member's points pay for the coupon, which becomes theirs. */
    fun exchangePointCoupon(couponId: Long): Single<ECouponListItem> =
        api.exchangePointECoupon(shopId, couponId, guid).map { it.orFail(::ExchangeCouponException) }.onMain()

    private fun <T : Any> ECouponResponse<T>.orFail(error: (String?) -> Exception): T =
        data.takeIf { isSuccess } ?: throw error(message)

    private fun <T : Any> Single<T>.onMain(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
