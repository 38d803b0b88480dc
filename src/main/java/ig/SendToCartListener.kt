package ig

import android.widget.Toast
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import shoppingcartres.StringRes2

/** The send-to-cart code's sale pages are in the cart (or the code was refused): the cart shows. */
class SendToCartListener(private val activity: ShoppingCartActivity) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (!added) {
            Toast.makeText(activity, StringRes2.shoppingcart_send_to_cart_failed, Toast.LENGTH_SHORT).show()
        }
        activity.showCartContent()
    }
}
