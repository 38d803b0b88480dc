package com.torlanix.retrofit;

import com.torlanix.data.model.shopapp.home.ShopHomeData;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The shop home's REST calls.
 */
public interface ShopHomeService {
    @GET("api/shops/{shopId}/home")
    Flowable<ShopHomeData> getShopHomeData(@Path("shopId") int shopId);
}
