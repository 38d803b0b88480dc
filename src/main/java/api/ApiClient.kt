package api

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.multipass.MultiPassData
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST API. */
object ApiClient {
    private val service by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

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
