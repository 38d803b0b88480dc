package com.torlanix.module.login

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.data.model.login.ThirdPartyAuthInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The shop account's sign-in calls of the backend. */
interface MemberLoginService {
    /** Whether the phone belongs to a member (returnCode [PHONE_REGISTERED]) or not yet ([PHONE_NOT_REGISTERED]). */
    @POST("api/shops/{shopId}/members/phone-check")
    suspend fun checkPhone(@Path("shopId") shopId: Int, @Body request: PhoneLoginRequest): LoginAnswer

    /** Signs the member in with their password; the answer carries the access token. */
    @POST("api/shops/{shopId}/members/login")
    suspend fun login(@Path("shopId") shopId: Int, @Body request: PhoneLoginRequest): LoginAnswer

    /** The shop's sign-in page settings: the LINE channel, Facebook sign-in, the hint, the third-party sign-in. */
    @GET("api/shops/{shopId}/members/login-settings")
    suspend fun loginSettings(@Path("shopId") shopId: Int): LoginSettingsAnswer

    /** Signs in with a LINE or Facebook account; an account no member has bound answers [THIRD_PARTY_NOT_BOUND] with its token for the phone verification. */
    @POST("api/shops/{shopId}/members/third-party/login")
    suspend fun thirdPartyLogin(@Path("shopId") shopId: Int, @Body request: ThirdPartyLoginRequest): LoginAnswer

    companion object {
        const val OK = "API0001"
        const val PHONE_REGISTERED = OK
        const val PHONE_NOT_REGISTERED = "API0002"
        const val THIRD_PARTY_NOT_BOUND = "API0002"

        fun create(): MemberLoginService = TorlaNixApiClient.instance.retrofit().create(MemberLoginService::class.java)
    }
}

data class PhoneLoginRequest(
    val countryCode: String,
    val phone: String,
    val password: String? = null,
    val recaptchaToken: String? = null
)

data class ThirdPartyLoginRequest(val loginType: String, val token: String)

data class LoginAnswer(val returnCode: String?, val message: String?, val accessToken: String?, val thirdPartyToken: String? = null)

data class LoginSettingsAnswer(val returnCode: String?, val message: String?, val data: LoginSettings?)

data class LoginSettings(
    val lineChannelId: String?,
    val isFBLoginCompliance: Boolean,
    val isShowLoginHint: Boolean,
    val thirdPartyAuth: ThirdPartyAuthInfo?
)
