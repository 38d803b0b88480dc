package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The shop's online-to-offline calls: its stores, and whether coupons exchanged for points can be
 * refunded.
 */
public interface O2OService {
    @GET("api/shops/{shopId}/o2o/refund-exchange-point-enabled")
    Flowable<RefundECouponExPointToggleResponse> getRefundECouponExchangePointEnabled(@Path("shopId") int shopId);

    @GET("api/shops/{shopId}/o2o/locations")
    Single<LocationListRoot> getLocationList(@Path("shopId") int shopId);
}
