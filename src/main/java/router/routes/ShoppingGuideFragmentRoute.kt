/*
 * Route entry naming LoginInterceptor by class name with NavigationPageActivityArgs as its args
 * type, the same pairing MemberBindCardFragmentRoute uses.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

object ShoppingGuideFragmentRoute : RouteEntry {
    // Interceptors are listed by class name.
    override val interceptors: java.util.ArrayList<String> get() {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override val argsClass: KClass<*> get() {
        return NavigationPageActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.ShoppingGuideFragment"
    }
}
