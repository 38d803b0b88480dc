/*
 * Declares Retrofit endpoints for the promotion engine, sale page data, basket calculation and
 * adding to the cart. The suspend calls that return PromotionResponse throw on non-2xx replies.
 * The calls returning Response expose the status and body instead. The basket and cart calls
 * return RxJava Flowables through the client's call adapter.
 */
package com.torlanix.retrofit

import com.google.gson.JsonObject
import com.torlanix.data.model.promotion.PromotionResponse
import com.torlanix.data.model.promotion.basket.item.CalculateBasketResult
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.UserScopes
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The promotion engine's REST calls: its detail, groups, sale pages and the basket. */
interface PromotionService {
    /**
     * The access token is sent as a query parameter on this call.
     */
    @GET("api/shops/{shopId}/promotions/{promotionId}/userscopes")
    suspend fun getIsMatchedUserScopes(@Path("shopId") shopId: Int, @Path("promotionId") promotionId: Int, @Query("accessToken") accessToken: String): PromotionResponse<UserScopes>

    @GET("api/shops/{shopId}/promotions/{promotionId}")
    suspend fun getPromotionEngineDetail(
        @Path("shopId") shopId: Int, @Path("promotionId") promotionId: Int, @Query("apiTag") apiTag: String,
        @Query("source") source: String, @Query("memberCardId") memberCardId: Long,
    ): PromotionResponse<PromotionEngineDetail>

    /**
     * Retrofit omits nullable query parameters when they are null. Entries of the returned list
     * may themselves be null.
     */
    @GET("api/shops/{shopId}/promotions/salepages")
    suspend fun getPromotionEngineSalePageList(
        @Path("shopId") shopId: Int, @Query("promotionShopId") promotionShopId: Int, @Query("sellerId") sellerId: Int,
        @Query("actId") actId: Int, @Query("session") session: Int, @Query("promotionTag") promotionTag: String?,
        @Query("tagId") tagId: String?, @Query("groupTag") groupTag: String?,
    ): PromotionResponse<ArrayList<PromotionEngineGroup?>>

    /**
     * salePageId is a String here, while the realtime call takes a Long.
     */
    @GET("api/shops/{shopId}/salepages/{salePageId}/v2info")
    suspend fun getSalePageV2Info(@Path("shopId") shopId: Int, @Path("salePageId") salePageId: String, @Query("apiTag") apiTag: String): Response<SalePageV2Info>

    @GET("api/salepages/{salePageId}/realtime")
    suspend fun getSalePageRealTimeData(@Path("salePageId") salePageId: Long): Response<SalePageRealTimeData>

    /**
     * The basket travels as a JSON string inside the URL query, URL-encoded, not in a request
     * body.
     */
    @GET("api/promotions/basket/calculate")
    fun getBasketListAfterCalculate(@Query("basket") basketJson: String, @Query("source") calculateParam: String): Flowable<PromotionResponse<CalculateBasketResult>>

    /**
     * Gson serializes the item JSON as the request body.
     */
    @POST("api/shops/{shopId}/shoppingcart/items")
    fun addToShoppingCart(@Path("shopId") shopId: Int, @Body item: JsonObject): Flowable<PromotionResponse<JsonObject>>
}
