/*
 * Posts the shop id and long link, null sent as empty, as a form to ShortLink/Create and returns
 * the JSON answer's shortLink string.
 */
package shortlink

import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/** Shortens a link through the backend (POST ShortLink/Create). */
object ShortLinkService {
    suspend fun getShortLink(request: ShortLinkRequest): String = withContext(Dispatchers.IO) {
        val body = FormBody.Builder().add("shopId", AppConfig.getShopId().toString())
            .add("longLink", request.longLink.orEmpty()).build()
        val call = Request.Builder().url(AppConfig.getApiBaseUrl() + "ShortLink/Create").post(body).build()
        // execute blocks, hence the IO dispatcher; a non-2xx status throws IllegalStateException,
        // and use closes the response.
        TorlaNixApiClient.instance.okHttpClient().newCall(call).execute().use { response ->
            check(response.isSuccessful) { "short link: HTTP ${response.code}" }
            // A missing shortLink key throws JSONException.
            JSONObject(response.body!!.string()).getString("shortLink")
        }
    }
}
