/*
 * Route entry binding a fixed key to StampPointPageWebFragmentArg and requiring LoginInterceptor,
 * which it names by class name.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import routing.RouteEntry
import kotlin.reflect.KClass

public object StampPointPageWebFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.StampPointPageWebFragment"
    override val argsClass: KClass<*>? get() = StampPointPageWebFragmentArg::class
    /**
     * A new single-entry list is built on each read.
     */
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
