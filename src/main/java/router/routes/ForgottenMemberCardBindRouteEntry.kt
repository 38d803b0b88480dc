/*
 * Describes the route under the ForgottenMemberCardBindFragment key, which requires
 * LoginInterceptor and takes NavigationPageActivityArgs.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

internal object ForgottenMemberCardBindRouteEntry : RouteEntry {
    /**
     * The getter allocates a new one-element list on every call, holding LoginInterceptor's
     * qualified name.
     */
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = NavigationPageActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ForgottenMemberCardBindFragment"
}
