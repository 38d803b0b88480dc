package api

import app.login.LoginStatus
import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST API. */
object ApiClient {
    private val service by lazy { TorlaNixApiClient.instance.retrofit().create(ApiService::class.java) }

    @JvmStatic
    fun service(): ApiService = service
}

interface ApiService {
    /** The wallet's multipass token of the member signed in (their access token) on the install of [accessToken] (the app's guid). */
    @GET("api/shops/{shopId}/wallet/multipass")
    suspend fun getMultiPassToken(
        @Path("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("source") source: String,
        @Header("Authorization") memberToken: String = LoginStatus.accessToken(),
    ): Response<MultiPassData>
}
