package navigation

import android.content.Context
import com.torlanix.base.router.args.ProductPageActivityArgs
import productinfo.ItemInfo
import router.routes.productPageRoute

/** Opens product pages from the product cards. */
object ProductNavigator {
    fun navigate(context: Context, id: Int, extra: String?, returnTo: String) {
        productPageRoute(ProductPageActivityArgs(id, searchText = extra, isShoppingCart = returnTo == "ShoppingCart")).navigate(context, null)
    }

    /** The first of the summarised items' product pages. */
    fun navigateWithList(context: Context, items: List<ItemInfo>) {
        items.firstOrNull()?.let { navigate(context, it.salePageId, null, "ProductList") }
    }
}
