package app.shoppingcart.checkout

import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

/** The sold-out items are off the cart: the cart is calculated again. */
class SoldOutRemoveCallback(private val fragment: ShoppingCartCheckSalePageFragment) : (Int) -> Unit {
    override fun invoke(removed: Int) = fragment.getPresenter().refreshView()
}
