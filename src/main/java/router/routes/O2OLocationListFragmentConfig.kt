/*
 * Route table entry for the O2OLocationListFragment key; it takes NoArgs and has an empty
 * interceptor list, so nothing runs before it opens.
 */
package router.routes

import args.NoArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object O2OLocationListFragmentConfig : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.O2OLocationListFragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
