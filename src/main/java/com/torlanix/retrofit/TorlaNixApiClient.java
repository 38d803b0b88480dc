/*
 * Holds one lazily built network stack. okHttpClient() feeds both retrofit() and apolloClient(),
 * and each service accessor creates its interface from retrofit() once and caches it. Every
 * accessor is synchronized on the instance, so concurrent first calls still build a single object.
 * The static helpers all go through instance: one returns the raw call, one adds schedulers, and
 * one wraps Apollo responses in ApiResult.
 */
package com.torlanix.retrofit;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.google.gson.GsonBuilder;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;
import com.torlanix.data.model.shopapp.home.ShopHomeData;
import com.torlanix.retrofit.apiservice.ECouponService;
import com.torlanix.retrofit.apiservice.O2OService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import response.ApiResult;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one client of its backend: REST through Retrofit at AppConfig.getApiBaseUrl() and
 * GraphQL through Apollo at AppConfig.getGraphqlUrl(), both on one OkHttp client. Each is built on
 * first use; services are made from retrofit().
 */
public final class TorlaNixApiClient {
    /**
     * Created eagerly, and the private constructor makes it the only instance.
     */
    public static final TorlaNixApiClient instance = new TorlaNixApiClient();

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private ApolloClient apolloClient;
    private ShopHomeService shopHomeService;
    private PushService pushService;
    private ECouponService eCouponService;
    private O2OService o2oService;
    private PromotionService promotionService;

    private TorlaNixApiClient() {
    }

    /**
     * Uses OkHttp's default settings and is shared so REST and GraphQL use one connection pool.
     */
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    /**
     * The base URL is read from AppConfig once, on the first call, and later changes do not reach
     * the cached Retrofit. RxJava2CallAdapterFactory.create() makes calls run on the subscribing
     * thread. Gson reads dates with a pattern that includes a zone offset.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getApiBaseUrl())
                    .client(okHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The GraphQL URL is likewise read only once, and the client reuses the shared OkHttpClient.
     */
    public synchronized ApolloClient apolloClient() {
        if (apolloClient == null) {
            apolloClient = ApolloClient.builder().serverUrl(AppConfig.getGraphqlUrl()).okHttpClient(okHttpClient()).build();
        }
        return apolloClient;
    }

    /**
     * Each service is created from the shared Retrofit on first use and then reused.
     */
    public synchronized ShopHomeService shopHomeService() {
        if (shopHomeService == null) {
            shopHomeService = retrofit().create(ShopHomeService.class);
        }
        return shopHomeService;
    }

    public synchronized ECouponService getECouponService() {
        if (eCouponService == null) {
            eCouponService = retrofit().create(ECouponService.class);
        }
        return eCouponService;
    }

    public synchronized O2OService getO2oService() {
        if (o2oService == null) {
            o2oService = retrofit().create(O2OService.class);
        }
        return o2oService;
    }

    public synchronized PromotionService promotionService() {
        if (promotionService == null) {
            promotionService = retrofit().create(PromotionService.class);
        }
        return promotionService;
    }

    public synchronized PushService getPushService() {
        if (pushService == null) {
            pushService = retrofit().create(PushService.class);
        }
        return pushService;
    }

    /** The shop's home: its components, templates, promotions and coupons. */
    public static Flowable<ShopHomeData> fetchShopHomeData(int shopId) {
        // No schedulers are applied, so the request runs on whichever thread subscribes.
        return instance.shopHomeService().getShopHomeData(shopId);
    }

    /** One static setting of the shop, by group and key, delivered on the main thread. */
    public static Flowable<ShopStaticSettingByGroupNameKeyResponse> getShopStaticSettingByGroupNameKey(int shopId, String group, String key) {
        // The request is subscribed on the io pool, and results arrive on the main thread.
        return instance.shopHomeService().getShopStaticSettingByGroupNameKey(shopId, group, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs a GraphQL query of the content the CDN serves (coupon lists, the CMS header). */
    public static <D extends Operation.Data, V extends Operation.Variables> Flowable<ApiResult<D>> queryCdn(Query<D, D, V> query) {
        // Same path as apolloQuery. Query<D, D, V> makes the result type the query's own data
        // type.
        return apolloQuery(query);
    }

    /** Runs a GraphQL query; the result carries the data the server gave. */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<ApiResult<T>> apolloQuery(Query<D, T, V> query) {
        // Rx2Apollo turns the call into an Observable, and ApiResult.from maps each response.
        // LATEST keeps only the newest item when the subscriber falls behind.
        return Rx2Apollo.from(instance.apolloClient().query(query))
                .map(ApiResult::from)
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
