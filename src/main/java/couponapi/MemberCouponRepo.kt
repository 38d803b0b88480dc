package couponapi

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The member's coupons across the brand, a page at a time, of a type, status, channel and store
 * (0 and All are any), in an order, narrowed to the given coupon ids when there are any.
 */
object MemberCouponRepo {
    interface Api {
        @GET("api/brands/{brandId}/members/{memberId}/coupons")
        suspend fun getMemberCoupons(
            @Path("brandId") brandId: Int,
            @Path("memberId") memberId: String?,
            @Query("skip") skip: Int,
            @Query("take") take: Int,
            @Query("type") type: CouponType,
            @Query("status") status: Int,
            @Query("channel") channel: CouponChannel,
            @Query("locationId") locationId: Int,
            @Query("sort") sort: CouponSort,
            @Query("couponIds") couponIds: List<Long>,
        ): MemberCoupons
    }

    /** The answer: the page of the member's coupons. */
    data class MemberCoupons(val returnCode: String?, val data: Data?) {
        data class Data(val list: List<MemberCoupon>?)
    }

    /** A member's coupon, with the link and code it is used by outside the app (custom coupons). */
    data class MemberCoupon(val couponId: Long, val offlineUseOuterUrl: String?, val offlineUseOuterCode: String?)

    private val api: Api by lazy { TorlaNixApiClient.instance.retrofit().create(Api::class.java) }

    suspend fun getMemberCoupons(
        brandId: Int,
        memberId: String?,
        skip: Int,
        take: Int,
        type: CouponType,
        status: Int,
        channel: CouponChannel,
        locationId: Int,
        sort: CouponSort,
        couponIds: List<Long>,
    ): MemberCoupons = api.getMemberCoupons(brandId, memberId, skip, take, type, status, channel, locationId, sort, couponIds)
}
