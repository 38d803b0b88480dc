package com.torlanix.brivanor.v3

import com.google.gson.JsonElement
import com.torlanix.retrofit.TorlaNixApiClient
import memberzonedata.MemberZoneShopSetting
import model.MemberPersonalInfoWrapper
import model.MemberZoneAnswer
import model.MemberZoneCardInfo
import model.MemberZoneExpiredPoint
import model.MemberZoneInfo
import model.MemberZoneLevel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The member zone's calls of the backend (brivanor.viewmodel.BrivaNorRepo's): the signed-in
 * member's sections (card, VIP info, points expiring soon and the others by name) and the shop's
 * (its member-zone settings, the VIP display settings and the others by name), and tier groups.
 */
interface MemberZoneService {
    @GET("api/shops/{shopId}/member-zone/member/card-info")
    suspend fun getMemberCardInfo(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): MemberZoneAnswer<MemberZoneCardInfo>

    @GET("api/shops/{shopId}/member-zone/member/vip-info")
    suspend fun getVipInfo(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): MemberZoneAnswer<MemberPersonalInfoWrapper>

    @GET("api/shops/{shopId}/member-zone/member/expired-points")
    suspend fun getExpiredPoint(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): MemberZoneAnswer<MemberZoneExpiredPoint>

    @GET("api/shops/{shopId}/member-zone/member/{section}")
    suspend fun getMemberSection(
        @Path("shopId") shopId: Int,
        @Path("section") section: String,
        @Query("accessToken") accessToken: String,
        @QueryMap query: Map<String, String>
    ): MemberZoneAnswer<JsonElement>

    @GET("api/shops/{shopId}/member-zone/settings/shop-setting")
    suspend fun getShopSetting(@Path("shopId") shopId: Int): MemberZoneAnswer<MemberZoneShopSetting>

    @GET("api/shops/{shopId}/member-zone/settings/vip-display-settings")
    suspend fun getVipMemberDisplaySettings(@Path("shopId") shopId: Int): MemberZoneInfo

    @GET("api/shops/{shopId}/member-zone/settings/{section}")
    suspend fun getShopSection(
        @Path("shopId") shopId: Int,
        @Path("section") section: String,
        @QueryMap query: Map<String, String>
    ): MemberZoneAnswer<JsonElement>

    /** The details of the tier groups of [ids] (comma-separated). */
    @GET("api/shops/{shopId}/member-zone/tier-groups")
    suspend fun getTierGroupIdDetails(@Path("shopId") shopId: Int, @Query("ids") ids: String): MemberZoneAnswer<List<MemberZoneLevel>>

    companion object {
        const val OK = "API0001"

        fun create(): MemberZoneService = TorlaNixApiClient.instance.retrofit().create(MemberZoneService::class.java)
    }
}
