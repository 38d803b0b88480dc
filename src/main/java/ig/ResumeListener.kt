package ig

import com.google.gson.JsonObject
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/** Back on the cart: when another screen changed the member's cart, the cart loads again. */
class ResumeListener(private val activity: ShoppingCartActivity) : (JsonObject) -> Unit {
    override fun invoke(cart: JsonObject) {
        val before = activity.cartDataStore.userCart
        activity.cartDataStore.userCart = cart
        if (before != null && before != cart && activity.isLoading) {
            activity.checkLoginAndLoad()
        }
    }
}
