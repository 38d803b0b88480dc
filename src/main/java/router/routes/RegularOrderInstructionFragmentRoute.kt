/*
 * Route entry keyed RegularOrderInstructionFragment that takes no arguments and has no
 * interceptors; the interceptor getter returns a new empty list each time.
 */
package router.routes

import args.NoArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object RegularOrderInstructionFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
