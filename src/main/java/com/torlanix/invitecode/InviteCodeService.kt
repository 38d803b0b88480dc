package com.torlanix.invitecode

import app.invitecode.InviteCodeContent
import com.torlanix.retrofit.TorlaNixApiClient
import invitecode.record.model.InviteRecord
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The invite code's calls of the backend: the member's code with the shop's mission, and the invite records in pages. */
interface InviteCodeService {
    @GET("api/shops/{shopId}/invite-code")
    suspend fun getInviteCode(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): InviteCodeAnswer

    /** The records of one [status] ([PROCESSING] or [COMPLETE]) from [startIndex], at most [maxCount]. */
    @GET("api/shops/{shopId}/invite-code/records")
    suspend fun getInviteRecords(
        @Path("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("status") status: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int
    ): InviteRecordsAnswer

    companion object {
        const val OK = "API0001"
        const val PROCESSING = "Processing"
        const val COMPLETE = "Complete"

        fun create(): InviteCodeService = TorlaNixApiClient.instance.retrofit().create(InviteCodeService::class.java)
    }
}

data class InviteCodeAnswer(val returnCode: String?, val message: String?, val data: InviteCodeContent?)

data class InviteRecordsAnswer(val returnCode: String?, val message: String?, val records: List<InviteRecord>?)
