/*
 * Sends one cart item's selected flag to the cart service for the configured shop. The request is
 * kept with the screen's other requests, and its answer goes to a Result, which runs the
 * continuation or passes a failure to callbacks.onError.
 */
package zg

import cartapi.CartApiClient
import cartitem.ItemWrapper
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.SchedulerTransformer
import ig.ShoppingCartDataContract

/** The check-sale page's selection: which sale pages of the cart go to checkout. */
class CheckSalePagePresenter(
    contract: ShoppingCartDataContract,
    private val params: PresenterParams,
    val callbacks: PresenterCallbacks,
) {
    /**
     * The body is {"isSelected": selected}. then runs only after the server answers, and a failure
     * invokes callbacks.onError, if one is set, instead.
     */
    fun select(item: ItemWrapper, selected: Boolean, then: () -> Unit) {
        val body = JsonObject().apply { addProperty("isSelected", selected) }
        params.disposables.add(
            CartApiClient.getService().selectItem(AppConfig.getShopId(), item.salePage.salePageId, body)
                .compose(SchedulerTransformer()).subscribeWith(Result(callbacks, then))
        )
    }
}
