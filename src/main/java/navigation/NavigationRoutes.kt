package navigation

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Routes the navigation opens by themselves: the sign-in screen. */
object NavigationRoutes {
    fun createRoute(): RouteMeta = NyRouter.build(LoginInterceptor.LOGIN_ROUTE)
}
