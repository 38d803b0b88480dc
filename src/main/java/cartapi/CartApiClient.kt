/*
 * Declares the member cart's REST endpoints as a Retrofit interface and builds one implementation
 * of it, on first use, from the shared TorlaNixApiClient Retrofit instance. Callers reach it
 * through getService(), and each call returns a Flowable that sends its request only when
 * subscribed, on whatever scheduler the caller chooses.
 */
package cartapi

import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The member's cart on the server (REST, on TorlaNixApiClient's Retrofit). */
object CartApiClient {
    interface Service {
        @GET("api/shops/{shopId}/shoppingcart")
        fun getShoppingCart(@Path("shopId") shopId: Int, @Query("appId") appId: String): Flowable<JsonObject>

        @DELETE("api/shops/{shopId}/shoppingcart/items/{salePageId}")
        fun removeItem(@Path("shopId") shopId: Int, @Path("salePageId") salePageId: Long): Flowable<JsonObject>

        @PUT("api/shops/{shopId}/shoppingcart/items/{salePageId}")
        fun selectItem(@Path("shopId") shopId: Int, @Path("salePageId") salePageId: Long, @Body body: JsonObject): Flowable<JsonObject>

        @POST("api/shops/{shopId}/shoppingcart/items/{salePageId}/favorite")
        fun moveToFavorite(@Path("shopId") shopId: Int, @Path("salePageId") salePageId: Long): Flowable<JsonObject>

        /**
         * The code travels as a path segment, so Retrofit URL-encodes it.
         */
        @POST("api/shops/{shopId}/shoppingcart/send-to-cart/{code}")
        fun sendToCart(@Path("shopId") shopId: Int, @Path("code") code: String): Flowable<JsonObject>

        @POST("api/shoppingcart/promotions")
        fun getShoppingCartPromotionInfo(@Body request: ShoppingCartPromotionRequest): Flowable<ShoppingCartPromotionResponse>
    }

    /**
     * The lazy delegate builds the service once, synchronised by default, the first time
     * getService() runs, so the Retrofit instance is not touched before then.
     */
    private val client by lazy { TorlaNixApiClient.instance.retrofit().create(Service::class.java) }

    @JvmStatic
    fun getService(): Service = client
}
