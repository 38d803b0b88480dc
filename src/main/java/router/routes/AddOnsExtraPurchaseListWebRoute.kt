/*
 * Route entry binding a fixed key to AddOnsExtraPurchaseListWebArgs; the interceptor getter
 * returns a fresh empty list on every read.
 */
package router.routes

import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object AddOnsExtraPurchaseListWebRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb"
    override val argsClass: KClass<*>? get() = AddOnsExtraPurchaseListWebArgs::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
