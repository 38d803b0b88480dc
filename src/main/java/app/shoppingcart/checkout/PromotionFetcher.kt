/*
 * Holds cart-related state and fetches promotion info for the cart. fetchPromotion builds a
 * request from the shop id, the sale pages and the selected shipping area. It calls the cart API
 * through SchedulerTransformer and caches each result in promotionResponse.
 */
package app.shoppingcart.checkout

import androidx.compose.runtime.internal.StabilityInferred
import cartapi.CartApiClient
import cartitem.SalePageGroup
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class PromotionFetcher {
    var cart: ShoppingCartV4? = null
    var promotionResponse: ShoppingCartPromotionResponse? = null
    var selectedItems: ArrayList<SalePageGroup>? = null

    /**
     * Missing shop or area ids are sent as 0. Errors never reach subscribers: a response with
     * empty lists and empty strings is emitted instead and cached the same way, and the stream
     * then ends.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchPromotion(
        shoppingCartData: ShoppingCartData?
    ): Flowable<ShoppingCartPromotionResponse> = ShoppingCartPromotionRequest(
        shoppingCartData?.shopId?.toLong() ?: 0L,
        ShoppingCartPromotionRequestSalePage.from(shoppingCartData),
        shoppingCartData?.selectedShippingArea?.id ?: 0L
    ).let {
        CartApiClient.getService().getShoppingCartPromotionInfo(it)
            .compose(SchedulerTransformer()) as Flowable<ShoppingCartPromotionResponse>
    }
        .doOnNext { promotionResponse = it }
        .onErrorReturn {
            ShoppingCartPromotionResponse(
                ShoppingCartPromotionResponse.Data(
                    emptyList(),
                    emptyList()
                ),
                "",
                ""
            ).also { rsp -> promotionResponse = rsp }
        }
}
