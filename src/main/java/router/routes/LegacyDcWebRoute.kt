/*
 * Route entry keyed LegacyDcWeb whose arguments are LegacyDcWebArgs and which has no interceptors;
 * the interceptor getter returns a new empty list each time.
 */
package router.routes

import com.torlanix.base.router.args.LegacyDcWebArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object LegacyDcWebRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.LegacyDcWeb"
    override val argsClass: KClass<*>
        get() = LegacyDcWebArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
