/*
 * Opens the product page for the tapped card's salePageId, from the given context.
 */
package pl

import android.content.Context
import navigation.ProductNavigator
import listener.ItemClickListener
import productinfo.ItemInfo

class ProductCardClickListener(val context: Context) : ItemClickListener {
    override fun onItemClick(position: Int, info: ItemInfo) {
        ProductNavigator.navigate(context, info.salePageId, null, "ProductList")
    }
}
