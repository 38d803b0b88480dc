/*
 * Contract for the shopping cart screen: the calls that render the cart, its sale pages, the
 * shipping summary and the totals, and that show loading, errors, toasts and dialogs.
 */
package app.shoppingcart.checkout

import android.content.Context
import android.content.DialogInterface
import cartitem.ItemWrapper
import cartitem.SalePageGroup
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import delivery.ShippingTypeGroup
import price.PriceFormatter
import shipping.ShippingSummary
import java.math.BigDecimal

interface ShoppingCartView {
    fun showShoppingCart(cart: ShoppingCartV4)

    fun showToast(message: String)

    fun updateShoppingCart(cart: ShoppingCartV4)

    fun showLoading()

    fun showErrorMessage(message: String)

    fun refreshItemList()

    fun hideLoading()

    fun showQuantityPicker(wrapper: ItemWrapper, position: Int, quantity: Int)

    /**
     * The listener handles the alert's button click, like the DialogInterface.OnClickListener
     * handlers in this package.
     */
    fun showAlert(message: String, listener: DialogInterface.OnClickListener)

    fun showSalePageGroups(groups: ArrayList<SalePageGroup>)

    fun showSalePages(salePages: List<SalePageList>)

    fun showShippingSummary(summary: ShippingSummary)

    fun showItemMessage(position: Int, message: String)

    fun showEmptyCart()

    /**
     * The remove and move-to-favorite dialogs carry the row position and quantity besides the
     * wrapper. The listener classes here likewise capture a position and a wrapper.
     */
    fun showRemoveItemDialog(wrapper: ItemWrapper, message: String, position: Int, quantity: Int)

    fun hideEmptyCart()

    fun onSalePageAction(position: Int, action: SalePageAction)

    /**
     * Money amounts are BigDecimal, which avoids binary floating-point rounding in totals.
     */
    fun setTotalAmount(amount: BigDecimal)

    fun getPriceFormatter(): PriceFormatter

    fun scrollToTop()

    /**
     * May return null, so callers must check it.
     */
    fun getContext(): Context?

    fun closePage()

    fun showMessage(message: String)

    fun showError(message: String, throwable: Throwable)

    fun setDiscountAmount(amount: BigDecimal)

    fun showCheckoutButton()

    fun showMoveToFavoriteDialog(wrapper: ItemWrapper, message: String, position: Int, quantity: Int)

    fun hideCheckoutButton()

    fun showNetworkError()

    /**
     * The listener receives the shipping type chosen from the group.
     */
    fun showShippingTypeSelector(group: ShippingTypeGroup, listener: ShippingTypeSelectListener)

    fun notifyItemChanged(position: Int, wrapper: ItemWrapper)

    fun dismissAllDialogs()

    fun refreshPromotion()

    fun showCheckoutInfo(info: CheckoutInfo)

    /**
     * Takes separate listeners for the positive and negative buttons.
     */
    fun showConfirmDialog(
        message: String,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: DialogInterface.OnClickListener
    )

    fun goToCheckout()

    fun setShippingAmount(amount: BigDecimal)
}
