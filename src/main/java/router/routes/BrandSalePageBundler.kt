/*
 * Builds the route Bundle for a brand sale page: brandName is always written, while sortMode and
 * categoryId are written only when non-null.
 */
package router.routes

import android.os.Bundle
import app.routing.ids.InfoBuilder
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class BrandSalePageBundler(private val arg: BrandSalePageArg) : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.bundle = Bundle().also { bundle ->
            RouteArgsBundler.put(String::class.java, bundle, arg.brandName, "brandName")
            // A null sortMode or categoryId leaves its key absent instead of storing null, and
            // categoryId is stored as Int rather than String.
            arg.sortMode?.let { RouteArgsBundler.put(String::class.java, bundle, it, "sortMode") }
            arg.categoryId?.let { RouteArgsBundler.put(Int::class.java, bundle, it, "categoryId") }
        }
    }
}
