/*
 * Packs a ProductPageActivityArgs into a new Bundle and sets that Bundle on the InfoBuilder. Each
 * of the five fields goes to RouteArgsBundler.putArg along with its Java class and a key equal to
 * its property name.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ProductPageArgsBundler(
    private val args: ProductPageActivityArgs,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        val args = this.args
        val bundle = Bundle()
        // salePageId is the only value tagged Int::class.java. The next three are tagged String,
        // and isShoppingCart is tagged Boolean.
        RouteArgsBundler.putArg(Int::class.java, bundle, args.salePageId, "salePageId")
        RouteArgsBundler.putArg(String::class.java, bundle, args.salePageCode, "salePageCode")
        RouteArgsBundler.putArg(String::class.java, bundle, args.salePageKindDef, "salePageKindDef")
        RouteArgsBundler.putArg(String::class.java, bundle, args.searchText, "searchText")
        RouteArgsBundler.putArg(Boolean::class.java, bundle, args.isShoppingCart, "isShoppingCart")
        // A new Bundle is built on every invoke, so repeated calls never share state through it.
        withInfo.bundle = bundle
    }
}
