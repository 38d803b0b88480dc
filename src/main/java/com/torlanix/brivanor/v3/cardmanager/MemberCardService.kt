package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The member cards' calls of the backend: the member's cards and the forgotten-card flow (submit, verify code, bind). */
interface MemberCardService {
    @GET("api/shops/{shopId}/member-cards")
    suspend fun getCards(@Path("shopId") shopId: Int, @Query("accessToken") accessToken: String): MemberCardsAnswer

    /** Sends a verification code to the phone the forgotten cards were registered with. */
    @POST("api/shops/{shopId}/member-cards/forgotten/submit")
    suspend fun submit(@Path("shopId") shopId: Int, @Body request: ForgottenCardRequest): MemberCardsAnswer

    /** Checks the code; the answer carries the forgotten cards and the binding operation's rule. */
    @POST("api/shops/{shopId}/member-cards/forgotten/verify")
    suspend fun verify(@Path("shopId") shopId: Int, @Body request: ForgottenCardRequest): MemberCardsAnswer

    @POST("api/shops/{shopId}/member-cards/forgotten/bind")
    suspend fun bind(@Path("shopId") shopId: Int, @Body request: ForgottenCardRequest): MemberCardsAnswer

    companion object {
        const val OK = "API0001"

        fun create(): MemberCardService = TorlaNixApiClient.instance.retrofit().create(MemberCardService::class.java)
    }
}

data class ForgottenCardRequest(
    val accessToken: String,
    val phone: String,
    val verifyCode: String? = null,
    val cardCodes: List<String>? = null,
    val customerId: Int? = null,
    /** How the code goes to the phone: "SMS" or "Voice". */
    val sendType: String? = null
)

data class MemberCard(val code: String, val title: String?, val cardImageUrl: String?)

data class CardOperation(val validateRule: MembershipCardOperationValidateRule?, val validateValue: String?)

data class MemberCardsAnswer(
    val returnCode: String?,
    val message: String?,
    val cards: List<MemberCard>?,
    val bindingOperation: CardOperation?,
    val successCount: Int,
    val failCount: Int,
    /** Whether the shop also calls the phone to read the code out. */
    val canVerifyByVoice: Boolean = false
)
