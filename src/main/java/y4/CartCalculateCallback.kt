/*
 * A single-method callback that receives a calculated ShoppingCartV4 on success.
 */
package y4

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

fun interface CartCalculateCallback {
    fun onSuccess(cart: ShoppingCartV4)
}
