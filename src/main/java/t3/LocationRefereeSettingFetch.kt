/*
 * Makes a blocking OkHttp call for the setting and parses the body with Gson.
 */
package t3

import com.google.gson.Gson
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.retrofit.TorlaNixApiClient
import okhttp3.Request

/** The shop's location-referee setting (GET api/shops/{shopId}/location-referee-setting); call it off the main thread. */
fun fetchLocationRefereeSetting(shopId: Int): LocationRefereeSetting {
    val url = AppConfig.getApiBaseUrl() + "api/shops/$shopId/location-referee-setting"
    // use closes the response whether the block returns or throws.
    TorlaNixApiClient.instance.okHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
        // A non-2xx status throws IllegalStateException carrying the code.
        check(it.isSuccessful) { "location-referee setting: HTTP ${it.code}" }
        return Gson().fromJson(it.body!!.string(), LocationRefereeSetting::class.java)
    }
}
