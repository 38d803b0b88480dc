package com.torlanix.retrofit;

import com.torlanix.data.model.push.AppPushProfile;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The push profile's REST calls.
 */
public interface PushService {
    @GET("api/push-profiles/{guid}")
    Flowable<AppPushProfile> getAllAppPushProfileDataFromReplica(@Path("guid") String guid);
}
