package com.torlanix.module.login.fragments

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The third-party sign-in's phone check: what the phone means for the member signing in that way. */
interface ThirdPartyPhoneService {
    @POST("api/shops/{shopId}/members/third-party/phone-check")
    suspend fun check(@Path("shopId") shopId: Int, @Body request: ThirdPartyPhoneRequest): ReturnCode

    companion object {
        fun create(): ThirdPartyPhoneService = TorlaNixApiClient.instance.retrofit().create(ThirdPartyPhoneService::class.java)
    }
}

data class ThirdPartyPhoneRequest(val loginInfo: String, val countryCode: String, val phone: String)
