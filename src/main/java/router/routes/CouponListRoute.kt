package router.routes

import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import kotlin.reflect.KClass

/** The coupon list route that CouponRouteFactory builds: a member's page, so sign-in comes first. */
class CouponListRoute : RouteEntry {
    override val interceptors: List<Any>
        get() = listOf(LoginInterceptor())

    override val argsClass: KClass<*>?
        get() = null

    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponListActivity"

    companion object {
        val instance = CouponListRoute()
    }
}
