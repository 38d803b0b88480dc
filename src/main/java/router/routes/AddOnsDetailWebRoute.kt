/*
 * Route entry binding a string key to AddOnsDetailWebArgs, with an empty interceptor list that is
 * rebuilt on every read.
 */
package router.routes

import com.torlanix.base.router.args.AddOnsDetailWebArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object AddOnsDetailWebRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.AddOnsDetailWeb"
    override val argsClass: KClass<*>? get() = AddOnsDetailWebArgs::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
