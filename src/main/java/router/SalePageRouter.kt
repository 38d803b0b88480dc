package router

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.routes.productPageRoute

/** The product page route of a sale page. */
object SalePageRouter {
    @JvmStatic
    fun salePageRoute(salePageId: Int, isShoppingCart: Boolean): RouteMeta =
        productPageRoute(ProductPageActivityArgs(salePageId, isShoppingCart = isShoppingCart))
}
