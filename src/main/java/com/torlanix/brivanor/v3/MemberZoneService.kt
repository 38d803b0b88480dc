package com.torlanix.brivanor.v3

import com.torlanix.retrofit.TorlaNixApiClient
import memberzonedata.MemberZoneShopSetting
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The member zone's call of the backend: the signed-in member's card, tier and points. */
interface MemberZoneService {
    @GET("api/shops/{shopId}/member-zone")
    suspend fun getMemberZone(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): MemberZoneAnswer

    companion object {
        const val OK = "API0001"

        fun create(): MemberZoneService = TorlaNixApiClient.instance.retrofit().create(MemberZoneService::class.java)
    }
}

data class MemberZoneAnswer(val returnCode: String?, val message: String?, val data: MemberZoneCard?, val settings: MemberZoneShopSetting?)

data class MemberZoneCard(val name: String?, val cardNo: String?, val tier: String?, val points: Int, val expiringPoints: Int, val hasCarrierCode: Boolean)
