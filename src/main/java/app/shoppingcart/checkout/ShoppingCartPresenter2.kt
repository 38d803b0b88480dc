package app.shoppingcart.checkout

import cartitem.ItemWrapper
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import y4.CartDataStore

/**
 * The check-sale page's presenter: each change goes to the server, then the cart is calculated
 * again and shown with its promotions.
 */
class ShoppingCartPresenter2(
    val view: ShoppingCartCheckSalePageFragment,
    private val activity: AbsShoppingCartDataActivity,
) {
    val promotionFetcher = PromotionFetcher()
    var shippingAreaChanged = false
    val areaSelector: CartDataStore get() = activity.cartDataStore

    init {
        activity.getShoppingCartPresenter().callbacks.onError = view::showError
        activity.getCheckSalePagePresenter().callbacks.onError = view::showError
    }

    fun refreshView() {
        activity.calculateShoppingCart2({ cart ->
            promotionFetcher.cart = cart
            activity.getDisposables().add(
                promotionFetcher.fetchPromotion(cart.shoppingCartData)
                    .subscribe { view.show(cart, it.data?.promotionList.orEmpty()) }
            )
        }, { _, _, e -> view.showError(e) })
    }

    /** The remove dialog's yes: the item leaves the cart. */
    fun changeItemQuantity(position: Int, itemWrapper: ItemWrapper) =
        activity.getShoppingCartPresenter().removeItem(itemWrapper) { refreshView() }

    /** The move-to-favourites dialog's yes: the item leaves the cart for the favourites. */
    fun updateItem(position: Int, updateItemWrapper: ItemWrapper) =
        activity.getShoppingCartPresenter().moveToFavorite(updateItemWrapper) { refreshView() }

    fun select(item: ItemWrapper, selected: Boolean) =
        activity.getCheckSalePagePresenter().select(item, selected) { refreshView() }
}
