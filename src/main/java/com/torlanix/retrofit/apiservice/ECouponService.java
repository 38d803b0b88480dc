package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.ecoupon.ECouponList;
import com.torlanix.data.model.ecoupon.ECouponListItem;
import com.torlanix.data.model.ecoupon.ECouponResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's coupon calls: the coupon lists by tab ("list", "my", "history"), type and channel, a
 * coupon's detail, collecting a coupon, exchanging points for one.
 */
public interface ECouponService {
    @GET("api/shops/{shopId}/ecoupons")
    Single<ECouponResponse<ECouponList>> getECouponList(@Path("shopId") int shopId, @Query("tab") String tab,
            @Query("guid") String guid, @Query("typeDef") String typeDef, @Query("channel") String channel,
            @Query("sort") String sort);

    @GET("api/shops/{shopId}/ecoupons/{id}")
    Single<ECouponResponse<ECouponListItem>> getECouponDetail(@Path("shopId") int shopId, @Path("id") long eCouponId,
            @Query("guid") String guid);

    @POST("api/shops/{shopId}/members/{guid}/ecoupons/{id}")
    Single<ECouponResponse<ECouponListItem>> setMemberECouponByECouponId(@Path("id") long eCouponId,
            @Path("guid") String guid, @Path("shopId") int shopId, @Query("scope") String scope);

    @POST("api/shops/{shopId}/ecoupons/{id}/exchange")
    Single<ECouponResponse<ECouponListItem>> exchangePointECoupon(@Path("shopId") int shopId, @Path("id") long eCouponId,
            @Query("guid") String guid);
}
