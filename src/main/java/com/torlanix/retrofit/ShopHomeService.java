/*
 * Declares Retrofit calls for the shop's home data and its static settings. Both return Flowables
 * that run on the subscribing thread unless the caller adds schedulers.
 */
package com.torlanix.retrofit;

import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;
import com.torlanix.data.model.shopapp.home.ShopHomeData;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The shop's REST calls: its home and its static settings.
 */
public interface ShopHomeService {
    @GET("api/shops/{shopId}/home")
    Flowable<ShopHomeData> getShopHomeData(@Path("shopId") int shopId);

    /**
     * Group and key are path segments, so each call fetches exactly one setting.
     */
    @GET("api/shops/{shopId}/static-settings/{group}/{key}")
    Flowable<ShopStaticSettingByGroupNameKeyResponse> getShopStaticSettingByGroupNameKey(
            @Path("shopId") int shopId, @Path("group") String group, @Path("key") String key);
}
