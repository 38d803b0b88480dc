/*
 * Defines the coupon detail route entry, and the registration that adds its one shared instance to
 * a RouteBuilder under CouponDetailActivity's class name.
 */
package router.routes

import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** A coupon's detail, which IntentLauncher's coupon detail routes open. */
class CouponDetailRoute : RouteEntry {
    override val interceptors: List<Any>
        get() = ArrayList()

    override val argsClass: KClass<*>?
        get() = null

    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponDetailActivity"

    companion object {
        val instance = CouponDetailRoute()
    }
}

object CouponDetailActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // RouteBuilder keys its map by the route's key, so a second registration replaces this
        // pair.
        builder.register(CouponDetailActivity::class.java.name, CouponDetailRoute.instance)
    }
}
