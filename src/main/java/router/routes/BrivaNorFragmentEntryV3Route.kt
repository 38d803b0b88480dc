package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

public object BrivaNorFragmentEntryV3Route: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
    /**
     * Shares its args class with other navigation-page routes; LoginInterceptor is its sole
     * interceptor.
     */
    override fun getArgsClass(): KClass<*>? = NavigationPageActivityArgs::class
    override fun getInterceptors(): ArrayList<String> =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
