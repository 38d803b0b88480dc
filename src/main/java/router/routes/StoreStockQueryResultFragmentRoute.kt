/*
 * Route entry pairing a fixed key with StoreStockQueryResultFragmentArg as its argument class and
 * returning a new empty interceptor list on each read.
 */
package router.routes

import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import routing.RouteEntry
import kotlin.reflect.KClass

public object StoreStockQueryResultFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.StoreStockQueryResultFragment"
    override val argsClass: KClass<*>? get() = StoreStockQueryResultFragmentArg::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
