/*
 * Describes the route under the ForgetMemberCardFragment key, gated by LoginInterceptor and taking
 * NavigationPageActivityArgs as its arguments.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

internal object ForgetMemberCardFragmentRouteEntry : RouteEntry {
    /**
     * Interceptors are named by class-name string rather than by instance, and each access returns
     * a freshly built list.
     */
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = NavigationPageActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ForgetMemberCardFragment"
}
