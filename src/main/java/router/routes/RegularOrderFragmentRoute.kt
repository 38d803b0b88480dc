/*
 * Route entry keyed RegularOrderFragment that takes no arguments and lists LoginInterceptor, by
 * class name, as its only interceptor; each read builds a new list.
 */
package router.routes

import args.NoArgs
import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import kotlin.reflect.KClass

object RegularOrderFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.RegularOrderFragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
