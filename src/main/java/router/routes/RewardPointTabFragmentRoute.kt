/*
 * Route entry keyed RewardPointTabFragment whose arguments are RewardPointTabFragmentArgs;
 * LoginInterceptor, given by class name, is its only interceptor, and each read of interceptors
 * builds a new list.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object RewardPointTabFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.RewardPointTabFragment"
    override val argsClass: KClass<*>
        get() = RewardPointTabFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
