package com.torlanix.retrofit;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.shopapp.home.ShopHomeData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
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
    public static final TorlaNixApiClient instance = new TorlaNixApiClient();

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private ApolloClient apolloClient;
    private ShopHomeService shopHomeService;

    private TorlaNixApiClient() {
    }

    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.getApiBaseUrl())
                    .client(okHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public synchronized ApolloClient apolloClient() {
        if (apolloClient == null) {
            apolloClient = ApolloClient.builder().serverUrl(AppConfig.getGraphqlUrl()).okHttpClient(okHttpClient()).build();
        }
        return apolloClient;
    }

    public synchronized ShopHomeService shopHomeService() {
        if (shopHomeService == null) {
            shopHomeService = retrofit().create(ShopHomeService.class);
        }
        return shopHomeService;
    }

    /** The shop's home: its components, templates, promotions and coupons. */
    public static Flowable<ShopHomeData> fetchShopHomeData(int shopId) {
        return instance.shopHomeService().getShopHomeData(shopId);
    }

    /** Runs a GraphQL query; the result carries the data and the errors the server gave. */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<ApiResult<T>> apolloQuery(Query<D, T, V> query) {
        return Rx2Apollo.from(instance.apolloClient().query(query))
                .map(ApiResult::from)
                .toFlowable(BackpressureStrategy.LATEST);
    }
}
