/*
 * Defines the point-exchange list route, whose LoginInterceptor runs before the page opens, and a
 * registration that adds its shared instance under the activity's class name.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The point-exchange list: the member's points pay, so sign-in comes first. */
class CouponPointExchangeListRoute : RouteEntry {
    /**
     * Each read builds a new list with a new LoginInterceptor, so no interceptor object is kept
     * between reads.
     */
    override val interceptors: List<Any>
        get() = listOf(LoginInterceptor())

    override val argsClass: KClass<*>?
        get() = null

    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponPointExchangeListActivity"

    companion object {
        val instance = CouponPointExchangeListRoute()
    }
}

object CouponPointExchangeListActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(CouponPointExchangeListActivity::class.java.name, CouponPointExchangeListRoute.instance)
    }
}
