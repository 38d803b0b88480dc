package zg

import cartapi.CartApiClient
import cartitem.ItemWrapper
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.SchedulerTransformer
import i5.FlowableResult
import ig.ShoppingCartDataContract
import io.reactivex.Flowable

/** The cart's item changes on the server: remove an item, move it to the favourites, update its quantity and selection. */
class ShoppingCartPresenter(
    contract: ShoppingCartDataContract,
    private val params: PresenterParams,
    val callbacks: PresenterCallbacks,
) {
    fun removeItem(item: ItemWrapper, then: () -> Unit) =
        run(CartApiClient.getService().removeItem(AppConfig.getShopId(), item.salePage.salePageId), then)

    fun moveToFavorite(item: ItemWrapper, then: () -> Unit) =
        run(CartApiClient.getService().moveToFavorite(AppConfig.getShopId(), item.salePage.salePageId), then)

    fun updateItem(shopId: Int, item: ItemWrapper, then: () -> Unit) {
        val body = JsonObject().apply {
            addProperty("qty", item.salePage.qty)
            addProperty("isSelected", item.salePage.isSelected)
        }
        run(CartApiClient.getService().selectItem(shopId, item.salePage.salePageId, body), then)
    }

    private fun run(call: Flowable<JsonObject>, then: () -> Unit) {
        params.disposables.add(call.compose(SchedulerTransformer()).subscribeWith(Result(callbacks, then)))
    }
}

/** Goes on with [then] after the server's answer; a failure goes to the callbacks. */
internal class Result(private val callbacks: PresenterCallbacks, private val then: () -> Unit) : FlowableResult<JsonObject>() {
    override fun onNext(t: JsonObject) = then()
    override fun onError(e: Throwable) {
        callbacks.onError?.invoke(e)
    }
}
