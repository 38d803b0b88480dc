/*
 * Service wraps the Retrofit Api and turns each JSON reply into a string; getService hands out one
 * shared Service, so callers never touch the Api directly.
 */
package wm

import com.google.gson.JsonObject
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The cart calculation on the server: it answers the calculated cart as JSON text. */
object ApiClient {
    interface Api {
        @POST("api/shoppingcart/calculate")
        fun calculate(@Body cart: JsonObject, @Query("version") version: String): Flowable<JsonObject>
    }

    class Service(private val api: Api) {
        fun calculateShoppingCart(cart: JsonObject, version: String): Flowable<String> =
            api.calculate(cart, version).map { it.toString() }
    }

    /**
     * Built on the first getService call from TorlaNixApiClient's Retrofit, then reused for every
     * later call.
     */
    private val client by lazy { Service(TorlaNixApiClient.instance.retrofit().create(Api::class.java)) }

    @JvmStatic
    fun getService(): Service = client
}
