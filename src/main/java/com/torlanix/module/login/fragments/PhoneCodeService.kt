package com.torlanix.module.login.fragments

import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The phone code page's calls of the backend: send a code (by SMS or voice) and confirm it. */
interface PhoneCodeService {
    @POST("api/shops/{shopId}/members/phone-verify/send")
    suspend fun send(@Path("shopId") shopId: Int, @Body request: PhoneCodeRequest): PhoneCodeAnswer

    /** Confirms the code for what the page is for (authType); binding a phone makes it the member's. */
    @POST("api/shops/{shopId}/members/phone-verify/confirm")
    suspend fun confirm(@Path("shopId") shopId: Int, @Body request: PhoneCodeRequest): PhoneCodeAnswer

    companion object {
        const val OK = "API0001"
        const val SMS = "SMS"
        const val VOICE = "Voice"

        fun create(): PhoneCodeService = TorlaNixApiClient.instance.retrofit().create(PhoneCodeService::class.java)
    }
}

/** A code's request; a confirmation carries the terms the member agreed to and the app it comes from. */
data class PhoneCodeRequest(
    val accessToken: String,
    val countryCode: String,
    val phone: String,
    val authType: String,
    val sendType: String? = null,
    val verifyCode: String? = null,
    val isAgreementChecked: Boolean? = null,
    val isBrandTermsChecked: Boolean? = null,
    val isSubBrandTermsChecked: Boolean? = null,
    val isMobileTermsChecked: Boolean? = null,
    val appId: String? = null
)

data class PhoneCodeAnswer(val returnCode: String?, val message: String?)
