/*
 * Describes the route under the ProductSpecChartWebActivity key with
 * ProductSpecChartWebActivityArgs arguments and an empty interceptor list, so no interceptor runs
 * first.
 */
package router.routes

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

internal object ProductSpecChartWebRouteEntry : RouteEntry {
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>()

    override val argsClass: KClass<*>
        get() = ProductSpecChartWebActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
}
