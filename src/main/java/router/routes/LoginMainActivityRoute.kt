/*
 * Route entry with a fixed key, NoArgs as args, and an interceptor list built empty on each read.
 */
package router.routes

import args.NoArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object LoginMainActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.LoginMainActivity"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
