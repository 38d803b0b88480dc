package api

import com.torlanix.data.model.multipass.MultiPassData
import com.torlanix.retrofit.TorlaNixApiClient
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST API. */
object ApiClient {
    private val service by lazy { TorlaNixApiClient.instance.retrofit().create(ApiService::class.java) }

    @JvmStatic
    fun service(): ApiService = service
}

interface ApiService {
    @GET("api/shops/{shopId}/wallet/multipass")
    suspend fun getMultiPassToken(
        @Path("shopId") shopId: Int,
        @Query("accessToken") accessToken: String,
        @Query("source") source: String,
    ): Response<MultiPassData>
}
