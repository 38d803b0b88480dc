package network

import com.google.gson.GsonBuilder
import com.torlanix.base.config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit service of the app's REST API, on the base URL that AppConfig names.
 */
object ApiServiceProvider {
    private val apiService by lazy {
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()
        Retrofit.Builder()
            .baseUrl(AppConfig.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getService(): ApiService = apiService
}
