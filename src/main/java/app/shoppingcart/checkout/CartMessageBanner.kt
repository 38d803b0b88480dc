/*
 * Holds the cart message banner's views and picks which message it should show.
 * MessageType.resolve checks the cart data in a fixed priority: overweight normal products first,
 * then unmapped sale pages, then any overweight, and otherwise no message.
 */
package app.shoppingcart.checkout

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shipping.ShippingTypeHelper

@StabilityInferred(parameters = 0)
class CartMessageBanner {
    /**
     * Both lateinit views must be assigned before showContainer is called, or it throws.
     */
    lateinit var container: FrameLayout
    lateinit var decoView: View
    var messageView: TextView? = null

    fun showContainer() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

    enum class MessageType {
        Unmapping,
        Overweight,
        NoMessage;

        companion object {
            @JvmStatic
            fun fromShoppingCartV4(v: ShoppingCartV4): MessageType {
                return resolve(v)
            }

            /**
             * Example: a cart whose shoppingCartData is null fails every branch and resolves to
             * NoMessage.
             */
            fun resolve(shoppingCartV4: ShoppingCartV4): MessageType = shoppingCartV4
                .shoppingCartData.let {
                    when {
                        it?.overweight?.isNormalProductsOverweight == true -> Overweight
                        // Unmapping needs unmapped sale pages, a selected shipping type group, and
                        // at least one item that is still mapped.
                        !it?.unMappingCheckoutSalePageList.isNullOrEmpty() &&
                            it?.selectedCheckoutShippingTypeGroup != null
                            && !ShippingTypeHelper.isAllUnmapped(shoppingCartV4) -> Unmapping
                        it?.overweight?.isOverweight == true -> Overweight
                        else -> NoMessage
                    }
                }
        }
    }
}
