package phoneverify

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The phone verification's calls of the backend: the shop's countries and the check of a phone to bind. */
interface PhoneVerifyService {
    @GET("api/shops/{shopId}/country-profiles")
    suspend fun getCountryProfiles(@Path("shopId") shopId: Int, @Query("lang") lang: String): CountryProfilesAnswer

    /** Whether the signed-in member may bind the phone; the answer says if the day's SMS are used up. */
    @POST("api/shops/{shopId}/members/phone-verify/check")
    suspend fun checkPhone(@Path("shopId") shopId: Int, @Body request: PhoneCheckRequest): PhoneCheckAnswer

    companion object {
        const val OK = "API0001"

        fun create(): PhoneVerifyService = TorlaNixApiClient.instance.retrofit().create(PhoneVerifyService::class.java)
    }
}

data class CountryProfilesAnswer(val returnCode: String?, val message: String?, val data: List<CountryProfile>?)

data class PhoneCheckRequest(
    val accessToken: String,
    val countryCode: String,
    val phone: String,
    val recaptchaToken: String
)

data class PhoneCheckAnswer(val returnCode: String?, val message: String?, val isSmsOutOfLimit: Boolean)
