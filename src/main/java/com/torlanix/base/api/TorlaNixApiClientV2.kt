/*
 * Declares the Retrofit interfaces for the shop's launch-time endpoints and builds each service
 * once, lazily, from TorlaNixApiClient's Retrofit. Every call returns an RxJava Flowable.
 * getShopSetting and sendLineFr compose SchedulerTransformer onto the service call, while callers
 * of service or cdnService get the bare Flowable.
 */
package com.torlanix.base.api

import com.quasatra.app.morpheus.DCInitInfo
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.shopapp.ShopSettingResponse
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.SchedulerTransformer
import appupdate.AppUpdateStatus
import common.AnnouncementInfo
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The shop's REST API (on TorlaNixApiClient's Retrofit) for the app's launch. */
object TorlaNixApiClientV2 {
    /**
     * The paths are relative to the Retrofit base URL, and shopId fills each {shopId} segment.
     */
    interface Service {
        @GET("api/shops/{shopId}/app-announcement")
        fun getAppAnnouncement(@Path("shopId") shopId: Int, @Query("isLoggedIn") isLoggedIn: Boolean, @Query("version") version: String): Flowable<AnnouncementInfo>

        @GET("api/shops/{shopId}/app-update-status")
        fun getAppUpdateStatus(@Path("shopId") shopId: Int): Flowable<AppUpdateStatus>

        @GET("api/shops/{shopId}/app-settings")
        fun getShopSetting(@Path("shopId") shopId: Int): Flowable<ShopSettingResponse>

        @POST("api/shops/{shopId}/referees")
        fun insertAppReferee(@Path("shopId") shopId: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): Flowable<RefereeInsert>

        /** The member's loyalty point balance (the member of [guid]). */
        @GET("api/shops/{shopId}/loyalty-points")
        fun getLoyaltyPoints(@Path("shopId") shopId: Int, @Query("guid") guid: String?): Flowable<TotalBalancePointReturnCode>

        @GET("api/shops/{shopId}/design-cloud/init-info")
        fun getDesignCloudInitInfo(@Path("shopId") shopId: Int): Flowable<DCInitInfo>

        /**
         * Unlike the Service paths above it, this path has no shop segment.
         */
        @POST("api/line-fr")
        fun sendLineFr(@Body body: LineFrRequestBody): Flowable<ReturnCode>
    }

    /** The shop's pay and shipping display settings, and its pay channels (the cart shows both). */
    interface CdnService {
        /**
         * JsonObject leaves the response unparsed for the caller to read.
         */
        @GET("api/apps/{appId}/pay-shipping-display-settings")
        fun getShopPayShippingTypeDisplaySettingList(@Path("appId") appId: String, @Query("version") version: String): Flowable<com.google.gson.JsonObject>
    }

    interface PayApiService {
        @GET("api/apps/{appId}/pay-channels")
        fun getPayTypeChannelList(@Path("appId") appId: String): Flowable<com.google.gson.JsonObject>
    }

    /**
     * The service is created on first access, not when this object loads, so TorlaNixApiClient
     * must be ready by then; later reads share the same instance.
     */
    val cdnService: CdnService by lazy { TorlaNixApiClient.instance.retrofit().create(CdnService::class.java) }

    private val payApiService: PayApiService by lazy { TorlaNixApiClient.instance.retrofit().create(PayApiService::class.java) }

    /**
     * Gives Java callers static access to the private pay service.
     */
    @JvmStatic
    fun getApiService(): PayApiService = payApiService

    val service: Service by lazy { TorlaNixApiClient.instance.retrofit().create(Service::class.java) }

    /**
     * Calling service.getShopSetting directly skips SchedulerTransformer, which this wrapper adds.
     */
    @JvmStatic
    fun getShopSetting(shopId: Int): Flowable<ShopSettingResponse> = service.getShopSetting(shopId).compose(SchedulerTransformer())

    @JvmStatic
    fun sendLineFr(body: LineFrRequestBody): Flowable<ReturnCode> = service.sendLineFr(body).compose(SchedulerTransformer())
}
