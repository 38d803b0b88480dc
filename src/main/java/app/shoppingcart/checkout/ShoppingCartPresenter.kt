/*
 * Contract for the shopping cart presenter: the operations a cart screen calls to reload, select,
 * update, remove or move items, and to set delivery options.
 */
package app.shoppingcart.checkout

import android.os.Bundle
import cartitem.ItemWrapper
import cartitem.SalePageGroup
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shipping.ShippingAreaInfo

interface ShoppingCartPresenter {
    fun reload(): Unit
    /**
     * Accepts zero or more delivery type ids.
     */
    fun countSelected(vararg deliveryTypeId: Int): Int
    fun selectItem(w: ItemWrapper)
    fun updateItemCount(position: Int, itemWrapper: ItemWrapper)
    fun showShippingMessage(shippingArea: ShippingAreaInfo, message: String)
    fun updateSalePageList(shopId: Int, wrapper: SalePageGroup)
    fun removeItem(w: ItemWrapper)
    fun moveToFavorite(w: ItemWrapper): Unit
    /**
     * Both delivery setters accept null, so implementations must handle an absent selection.
     */
    fun setMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount?)
    fun setDeliveryPeriod(period: SelectedDeliveryPeriod?)
    fun changeItemQuantity(position: Int, itemWrapper: ItemWrapper)
    fun refreshView(): Unit
    fun clearSelection()
    /**
     * May return null, so callers must check it.
     */
    fun getShoppingCart() : ShoppingCartV4?
    fun setDeliveryType(deliveryTypeId: Int)
    fun clearCart()
    fun refreshCart()
    fun setCheckoutEnabled(enabled: Boolean)
    /**
     * Receives the saved Android state Bundle to restore from.
     */
    fun restoreState(state: Bundle)
    fun updateItem(position: Int, updateItemWrapper: ItemWrapper)
}
