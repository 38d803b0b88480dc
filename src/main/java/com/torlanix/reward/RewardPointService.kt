/*
 * Declares suspend Retrofit calls for a shop's reward point activities, for one activity by id and
 * for the member's info, plus the return code that callers treat as success. Callers build the
 * service with create() and check returnCode against OK before using data.
 */
package com.torlanix.reward

import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The reward points' calls of the backend: the shop's activities, one activity's detail, the member's info. */
interface RewardPointService {
    @GET("api/shops/{shopId}/reward-points")
    suspend fun getRewardPoints(@Path("shopId") shopId: Int): RewardPointsAnswer

    @GET("api/shops/{shopId}/reward-points/{id}")
    suspend fun getRewardPointDetail(@Path("shopId") shopId: Int, @Path("id") id: Int): RewardPointDetailAnswer

    /**
     * The access token goes as a query parameter, not as a header.
     */
    @GET("api/shops/{shopId}/members/info")
    suspend fun getMemberInfo(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): LocationWizardMemberInfoRoot

    companion object {
        /**
         * RewardPointListFragment and RewardGiftDetailFragment compare returnCode with this value;
         * any other code is handled like a failed call.
         */
        const val OK = "API0001"

        /**
         * Each call builds a new proxy from the client's Retrofit instance.
         */
        fun create(): RewardPointService = TorlaNixApiClient.instance.retrofit().create(RewardPointService::class.java)
    }
}

data class RewardPointSummary(val id: Int, val name: String?)

data class RewardPointsAnswer(val returnCode: String?, val data: List<RewardPointSummary>?)

data class RewardPointDetailAnswer(val returnCode: String?, val data: RewardPointDetailDatum?)
