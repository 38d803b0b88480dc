/*
 * Route entry keyed LiveBuyWebActivity whose arguments are LiveBuyWebActivityArgs and which has no
 * interceptors; the interceptor getter returns a new empty list each time.
 */
package router.routes

import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object LiveBuyWebActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.LiveBuyWebActivity"
    override val argsClass: KClass<*>
        get() = LiveBuyWebActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
