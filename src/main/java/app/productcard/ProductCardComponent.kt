/*
 * Contract for a product card view: setup binds one ItemInfo, and the exposed buttons and
 * listeners let favorite and shopping cart clicks reach callbacks that take that item.
 */
package app.productcard

import android.view.View
import listener.ItemClickListener
import productinfo.ItemInfo
import com.torlanix.productcard.view.component.ProductCardFavButton

interface ProductCardComponent {
    val itemViewClickListener: ItemClickListener
    val addShoppingCartButton: View
    val favoriteButton: ProductCardFavButton
    val onFavoriteButtonClickListener: (ItemInfo) -> Unit
    val onShoppingCartButtonClickListener: (ItemInfo) -> Unit
    fun setup(itemInfo: ItemInfo)
}
