/*
 * Route entry keyed HotSaleRankingActivity that takes no arguments (NoArgs) and has no
 * interceptors; the getter builds a new empty list on each read.
 */
package router.routes

import args.NoArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object HotSaleRankingActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.HotSaleRankingActivity"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
