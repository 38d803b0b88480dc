/*
 * Describes the route under the ForgetMemberCardVerifyCodeFragment key, with LoginInterceptor
 * applied and NavigationPageActivityArgs as the argument type.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

internal object ForgetMemberCardVerifyCodeRouteEntry : RouteEntry {
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = NavigationPageActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment"
}
