package com.torlanix.retrofit.apiservice;

import app.coupon.model.CouponExchangeResult;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponList;
import com.torlanix.data.model.ecoupon.ECouponListItem;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode;
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode;
import com.torlanix.data.model.ecoupon.ECouponResponse;
import com.torlanix.data.model.ecoupon.ECouponStatusList;
import com.torlanix.data.model.ecoupon.ECouponStatusListBody;
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's coupon calls: the coupon lists by tab ("list", "my", "history"), type and channel, a
 * coupon's detail and the member's status with it, collecting a coupon, exchanging points for one
 * (by its id, or by its code with the delivery type and store), refunding an exchange; the member's
 * status list; the categories of
 * the products a coupon applies to, and those products in pages (category 0 is every one).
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
    Flowable<ECouponResponse<ECouponListItem>> setMemberECouponByECouponId(@Path("id") long eCouponId,
            @Path("guid") String guid, @Path("shopId") int shopId, @Query("scope") String scope);

    @POST("api/shops/{shopId}/ecoupons/{id}/exchange")
    Single<ReturnCode> exchangePointECoupon(@Path("shopId") int shopId, @Path("id") long eCouponId,
            @Query("guid") String guid);

    @GET("api/shops/{shopId}/ecoupons/{id}")
    Single<ECouponResponse<ECouponDetail>> getCouponDetail(@Path("shopId") int shopId, @Path("id") long eCouponId,
            @Query("guid") String guid);

    @GET("api/shops/{shopId}/ecoupons/{id}/member-status")
    Single<ECouponResponse<ECouponMemberECouponStatusList>> getMemberECouponStatus(@Path("shopId") int shopId,
            @Path("id") long eCouponId, @Query("guid") String guid, @Query("scope") String scope);

    /** The member's status with each coupon asked for; the body names the member. */
    @POST("api/members/ecoupon-status-list")
    Flowable<ECouponStatusList> getMemberECouponStatusList(@Body ECouponStatusListBody body);

    @POST("api/shops/{shopId}/ecoupons/exchange")
    Flowable<ECouponResponse<CouponExchangeResult>> exchangePointCoupon(@Path("shopId") int shopId,
            @Query("couponCode") String couponCode, @Query("guid") String key, @Query("locationId") Integer locationId,
            @Query("deliveryLocationCode") String deliveryLocationCode,
            @Query("deliveryLocationName") String deliveryLocationName, @Query("deliveryType") String deliveryType);

    @POST("api/shops/{shopId}/ecoupons/exchanged/{id}/refund")
    Flowable<RefundECouponExPointToggleResponse> refundECouponExchangePoint(@Path("shopId") int shopId,
            @Path("id") Long exchangedCouponId, @Query("guid") String key);

    @GET("api/shops/{shopId}/ecoupons/{id}/product-categories")
    Single<ECouponProductCategoryReturnCode> getECouponProductCategories(@Path("shopId") int shopId,
            @Path("id") long eCouponId);

    @GET("api/shops/{shopId}/ecoupons/{id}/products")
    Single<ECouponProductListReturnCode> getECouponProducts(@Path("shopId") int shopId, @Path("id") long eCouponId,
            @Query("categoryId") int categoryId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
