package ig

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import y4.CartCalculateCallback

/** The cart is calculated: the check-sale page can show once the pay data is there too. */
class CalculateCallbackImpl(private val activity: ShoppingCartActivity) : CartCalculateCallback {
    override fun onSuccess(cart: ShoppingCartV4) {
        activity.isLoading = true
        activity.showCheckSalePage()
    }
}
