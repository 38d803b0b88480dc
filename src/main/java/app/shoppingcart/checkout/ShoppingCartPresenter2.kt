package app.shoppingcart.checkout

import android.os.Bundle
import cartitem.ItemWrapper
import cartitem.SalePageGroup
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import delivery.ShippingTypeGroup
import e8.GsonHolder
import shipping.ShippingAreaInfo
import shipping.ShippingSummary
import java.math.BigDecimal
import y4.CartCalculateCallback
import y4.CartDataStore
import y4.DownloadCallback

/**
 * The cart page's presenter: each change goes to the server, then the cart is calculated again and
 * shown with its promotions.
 */
class ShoppingCartPresenter2(
    val view: ShoppingCartView,
    private val activity: AbsShoppingCartDataActivity,
) : ShoppingCartPresenter {
    val promotionFetcher = PromotionFetcher()
    var shippingAreaChanged = false
    val areaSelector: CartDataStore get() = activity.cartDataStore
    private val items get() = activity.getShoppingCartPresenter()

    init {
        activity.getShoppingCartPresenter().callbacks.onError = { view.showNetworkError() }
        activity.getCheckSalePagePresenter().callbacks.onError = { view.showNetworkError() }
    }

    /** A calculated cart: its promotions are fetched, then the page shows both. */
    private val shown = CartCalculateCallback { cart ->
        promotionFetcher.cart = cart
        activity.getDisposables().add(
            promotionFetcher.fetchPromotion(cart.shoppingCartData).subscribe {
                val data = cart.shoppingCartData
                view.hideLoading()
                view.showShoppingCart(cart)
                view.refreshPromotion()
                view.showShippingSummary(ShippingSummary(data?.shippingAreaList.orEmpty(), data?.selectedShippingArea))
                view.setDiscountAmount(data?.promotionDiscount ?: BigDecimal.ZERO)
                view.setShippingAmount(data?.shippingFee ?: BigDecimal.ZERO)
                view.setTotalAmount(data?.totalPayment ?: BigDecimal.ZERO)
                val channels = areaSelector.paymentData?.second?.getAsJsonArray("data")
                view.showCheckoutInfo(CheckoutInfo(channels?.map { it.asJsonObject.get("name").asString }.orEmpty()))
                setCheckoutEnabled(countSelected() > 0)
            }
        )
    }

    private val failed = DownloadCallback { _, _, _ ->
        view.hideLoading()
        view.showNetworkError()
    }

    /** The member's cart is read from the server again, then calculated. */
    override fun reload() {
        view.showLoading()
        activity.fetchCartData(shown, failed)
    }

    override fun refreshCart() = reload()

    override fun refreshView() {
        view.showLoading()
        activity.calculateShoppingCart2(shown, failed)
    }

    /** The selected sale pages that are not sold out; with delivery types, only when the cart's area is of one. */
    override fun countSelected(vararg deliveryTypeId: Int): Int {
        val data = getShoppingCart()?.shoppingCartData ?: return 0
        if (deliveryTypeId.isNotEmpty() && data.selectedShippingArea?.deliveryTypeId !in deliveryTypeId.toList()) {
            return 0
        }
        return data.salePageList.orEmpty().count { it.isSelected && !it.isSoldOut }
    }

    /** The wrapper holds the sale page as the member wants it: selected or not. */
    override fun selectItem(w: ItemWrapper) =
        activity.getCheckSalePagePresenter().select(w, w.salePage.isSelected) { refreshView() }

    override fun clearSelection() = getShoppingCart()?.shoppingCartData?.salePageList.orEmpty()
        .filter { it.isSelected }
        .forEach { selectItem(ItemWrapper(it.copy(isSelected = false))) }

    /** The wrapper holds the sale page with its new quantity. */
    override fun updateItemCount(position: Int, itemWrapper: ItemWrapper) =
        items.updateItem(AppConfig.getShopId(), itemWrapper) {
            view.notifyItemChanged(position, itemWrapper)
            refreshView()
        }

    /** The group's sale pages as the member wants them (quantity, selection) go to the shop's cart. */
    override fun updateSalePageList(shopId: Int, wrapper: SalePageGroup) =
        wrapper.items.forEach { items.updateItem(shopId, it) { refreshView() } }

    override fun showShippingMessage(shippingArea: ShippingAreaInfo, message: String) =
        view.showMessage(listOfNotNull(shippingArea.name, message).joinToString(": "))

    override fun removeItem(w: ItemWrapper) = items.removeItem(w) { refreshView() }

    override fun moveToFavorite(w: ItemWrapper) = items.moveToFavorite(w) { refreshView() }

    /** The remove dialog's yes: the item leaves the cart. */
    override fun changeItemQuantity(position: Int, itemWrapper: ItemWrapper) = removeItem(itemWrapper)

    /** The move-to-favourites dialog's yes: the item leaves the cart for the favourites. */
    override fun updateItem(position: Int, updateItemWrapper: ItemWrapper) = moveToFavorite(updateItemWrapper)

    override fun clearCart() = getShoppingCart()?.shoppingCartData?.salePageList.orEmpty()
        .forEach { removeItem(ItemWrapper(it)) }

    override fun setMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount?) {
        areaSelector.picks["selectedMaxDeliveryCount"] = selectedMaxDeliveryCount
        refreshView()
    }

    override fun setDeliveryPeriod(period: SelectedDeliveryPeriod?) {
        areaSelector.picks["selectedDeliveryPeriod"] = period
        refreshView()
    }

    /** The member picks one of the delivery type's shipping areas. */
    override fun setDeliveryType(deliveryTypeId: Int) {
        val areas = getShoppingCart()?.shoppingCartData?.shippingAreaList.orEmpty().filter { it.deliveryTypeId == deliveryTypeId }
        view.showShippingTypeSelector(ShippingTypeGroup(areas), ShippingAreaSelector(this))
    }

    override fun getShoppingCart(): ShoppingCartV4? = promotionFetcher.cart

    override fun setCheckoutEnabled(enabled: Boolean) =
        if (enabled) view.showCheckoutButton() else view.hideCheckoutButton()

    /** The page comes back: the shipping area it was calculated for is picked again. */
    override fun restoreState(state: Bundle) {
        state.getString(SHIPPING_AREA)?.let { areaSelector.setArea(GsonHolder.gson.fromJson(it, ShippingAreaInfo::class.java)) }
    }

    companion object {
        /** The saved state's shipping area (JSON). */
        const val SHIPPING_AREA = "shippingArea"
    }
}
