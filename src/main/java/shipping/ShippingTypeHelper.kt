package shipping

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

object ShippingTypeHelper {
    /** Whether no sale page of the cart can be delivered to the selected shipping area. */
    @JvmStatic
    fun isAllUnmapped(cart: ShoppingCartV4): Boolean {
        val data = cart.shoppingCartData ?: return false
        return data.unMappingCheckoutSalePageList.orEmpty().size >= data.salePageList.orEmpty().count { it.isSelected }
    }
}
