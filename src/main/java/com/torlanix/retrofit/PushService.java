/*
 * Declares the push profile's two Retrofit calls: reading a profile by guid and posting profile
 * data. Each returns an RxJava Flowable.
 */
package com.torlanix.retrofit;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The push profile's REST calls.
 */
public interface PushService {
    /**
     * Retrofit encodes the guid into the path segment.
     */
    @GET("api/push-profiles/{guid}")
    Flowable<NotifyProfileReturnCode> getAllAppPushProfileDataFromReplica(@Path("guid") String guid);

    @POST("api/push-profiles")
    Flowable<ReturnCode> setAPPPushProfileDataV2(@Body NotifyProfileInputData data);
}
