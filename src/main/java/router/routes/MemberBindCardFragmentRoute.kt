package router.routes

import com.torlanix.base.router.LoginInterceptor
import routeentry.RouteEntry
import navigationargs.NavigationPageActivityArgs
import kotlin.reflect.KClass

object MemberBindCardFragmentRoute : RouteEntry {
    // Interceptors are listed by class name.
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override fun getArgsClass(): KClass<*> {
        // Uses the shared NavigationPageActivityArgs type instead of a fragment-specific args
        // class, like ShoppingGuideFragmentRoute.
        return NavigationPageActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberBindCardFragment"
    }
}
