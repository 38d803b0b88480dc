/*
 * Route entry binding a fixed key to StoreStockQueryFragmentArg, with an empty interceptor list
 * built fresh on each read.
 */
package router.routes

import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import routing.RouteEntry
import kotlin.reflect.KClass

public object StoreStockQueryFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.StoreStockQueryFragment"
    override val argsClass: KClass<*>? get() = StoreStockQueryFragmentArg::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
