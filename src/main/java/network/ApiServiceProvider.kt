package network

import com.torlanix.retrofit.TorlaNixApiClient

/**
 * The Retrofit service of the app's REST API, on TorlaNixApiClient's Retrofit.
 */
object ApiServiceProvider {
    private val apiService by lazy { TorlaNixApiClient.instance.retrofit().create(ApiService::class.java) }

    @JvmStatic
    fun getService(): ApiService = apiService
}
