/*
 * Turns each sold-out cart item into a DELETE of its sale page from the configured shop's cart.
 */
package cartflow

import cartapi.CartApiClient
import cartitem.ItemWrapper
import com.google.gson.JsonObject
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/** A sold-out item: its removal from the member's cart on the server. */
class SoldOutItemMapper(fragment: ShoppingCartCheckSalePageFragment) : Function<ItemWrapper, Flowable<JsonObject>> {
    /**
     * subscribeOn(io) moves the request off the caller's thread, so when items are flat-mapped
     * through this function their removals can run at the same time.
     */
    override fun apply(item: ItemWrapper): Flowable<JsonObject> =
        CartApiClient.getService().removeItem(AppConfig.getShopId(), item.salePage.salePageId).subscribeOn(Schedulers.io())
}
