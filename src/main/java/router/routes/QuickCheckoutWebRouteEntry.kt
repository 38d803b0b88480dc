/*
 * Describes the route under the QuickCheckoutWebFragment key, gated by LoginInterceptor and typed
 * with QuickCheckoutWebFragmentArgs.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

internal object QuickCheckoutWebRouteEntry : RouteEntry {
    /**
     * The interceptor is listed by class-name string, and a new list is created on each read.
     */
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = QuickCheckoutWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.QuickCheckoutWebFragment"
}
