package repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** The server calls behind the product cards: the shop's cart and the member's favourites. */
class ViewModelStoreHolder {
    /** What the server answered: its code, its message, the data. */
    class Answer(val returnCode: String?, val message: String?, val data: JsonObject?) {
        val isSuccess: Boolean
            get() = returnCode == "API0001"
    }

    /** Puts [qty] of the sale page into the shop's cart; the data holds the page's `qty` in the cart. */
    suspend fun addToCart(salePageId: Int, qty: Int): Answer =
        call("POST", "api/shops/${AppConfig.getShopId()}/shoppingcart/items", "{\"salePageId\":$salePageId,\"qty\":$qty}")

    suspend fun addFavorite(salePageId: Int): Answer =
        call("POST", "api/shops/${AppConfig.getShopId()}/favorites", "{\"salePageId\":$salePageId}")

    suspend fun removeFavorite(salePageId: Int): Answer =
        call("DELETE", "api/shops/${AppConfig.getShopId()}/favorites/$salePageId", null)

    private suspend fun call(method: String, path: String, json: String?): Answer = withContext(Dispatchers.IO) {
        val url = AppConfig.getApiBaseUrl().toHttpUrl().newBuilder().addPathSegments(path).build()
        val request = Request.Builder().url(url).method(method, json?.toRequestBody("application/json".toMediaType())).build()
        TorlaNixApiClient.instance.okHttpClient().newCall(request).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            Gson().fromJson(it.body!!.string(), Answer::class.java)
        }
    }
}
