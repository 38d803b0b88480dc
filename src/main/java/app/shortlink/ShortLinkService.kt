package app.shortlink

import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The shop's link shortener: POST api/shops/{shopId}/short-links. */
object ShortLinkService {
    data class ShortLinkResponse(val data: ShortLink?)

    data class ShortLink(val shortUrl: String?)

    interface Api {
        @POST("api/shops/{shopId}/short-links")
        fun create(@Path("shopId") shopId: Int, @Body request: ShortLinkRequest): Call<ShortLinkResponse>
    }

    private val api by lazy { TorlaNixApiClient.instance.retrofit().create(Api::class.java) }

    /** The short form of the request's link; throws when the shortener gives none. */
    suspend fun shorten(request: ShortLinkRequest): String = withContext(Dispatchers.IO) {
        val response = api.create(AppConfig.getShopId(), request).execute()
        response.body()?.data?.shortUrl ?: throw java.io.IOException("no short link (HTTP ${response.code()})")
    }

    /** The short form of the request's link, or the link itself when it can't be shortened. */
    suspend fun getShortLink(request: ShortLinkRequest): String? =
        try {
            shorten(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            request.url
        }
}
