package router.routes

import com.torlanix.base.router.LoginInterceptor
import routeentry.RouteEntry
import navigationargs.NavigationPageActivityArgs
import kotlin.reflect.KClass

object ShoppingGuideFragmentRoute : RouteEntry {
    // Interceptors are listed by class name.
    override fun getInterceptors(): java.util.ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override fun getArgsClass(): KClass<*> {
        // Same args class and interceptors as MemberBindCardFragmentRoute, so only the key strings
        // set these two routes apart.
        return NavigationPageActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.ShoppingGuideFragment"
    }
}
