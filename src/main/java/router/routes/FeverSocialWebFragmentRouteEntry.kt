/*
 * Describes the route under the FeverSocialWebFragment key, requiring LoginInterceptor and
 * expecting FeverSocialWebFragmentArgs as its argument type.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

internal object FeverSocialWebFragmentRouteEntry : RouteEntry {
    /**
     * Every read builds a new list that holds the interceptor's class name as a String, so changes
     * made to the returned list are not kept.
     */
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )

    override val argsClass: KClass<*>
        get() = FeverSocialWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.FeverSocialWebFragment"
}
