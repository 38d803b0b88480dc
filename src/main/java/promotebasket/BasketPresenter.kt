package promotebasket

import android.content.Context
import app.rx.ResultHandler
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.PromotionResponse
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** The basket's requests, and the shop's cart that checkout puts its lines into. */
class BasketPresenter {
    @JvmField
    var resultHandler = ResultHandler()

    @JvmField
    var context: Context? = null

    /** Puts the line's quantity of its sale page into the shop's cart. */
    fun addToShoppingCart(line: BasicBasketSalePageList): Flowable<PromotionResponse<JsonObject>> {
        val item = JsonObject()
        item.addProperty("salePageId", line.salePageId)
        item.addProperty("saleProductSKUId", line.saleProductSKUId)
        item.addProperty("qty", line.qty)
        return TorlaNixApiClient.instance.promotionService().addToShoppingCart(AppConfig.getShopId(), item)
    }
}
