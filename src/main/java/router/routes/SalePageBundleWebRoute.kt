/*
 * Route entry keyed SalePageBundleWeb whose arguments are SalePageBundleWebArgs and which has no
 * interceptors; salePageBundleWebRoute builds RouteMeta under this same key.
 */
package router.routes

import com.torlanix.base.router.args.SalePageBundleWebArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object SalePageBundleWebRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.SalePageBundleWeb"
    override val argsClass: KClass<*>
        get() = SalePageBundleWebArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
