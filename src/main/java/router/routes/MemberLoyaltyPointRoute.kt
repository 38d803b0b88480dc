package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

public object MemberLoyaltyPointRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.MemberLoyaltyPoint"
    /**
     * NavigationPageActivityArgs is shared by several routes, so only the key tells this route
     * apart.
     */
    override fun getArgsClass(): KClass<*>? = NavigationPageActivityArgs::class
    override fun getInterceptors(): ArrayList<String> =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
