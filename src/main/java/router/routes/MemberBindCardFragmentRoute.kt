/*
 * Route entry whose interceptor list names LoginInterceptor by class name and whose args type is
 * NavigationPageActivityArgs, the same args type ShoppingGuideFragmentRoute uses.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

object MemberBindCardFragmentRoute : RouteEntry {
    // Interceptors are listed by class name.
    override val interceptors: ArrayList<String> get() {
        // Rebuilt on each read, so changing the returned list does not alter later reads.
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override val argsClass: KClass<*> get() {
        return NavigationPageActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.MemberBindCardFragment"
    }
}
