/*
 * Defines the coupon product route, which has an empty interceptor list, and a registration that
 * adds its one shared instance under CouponProductActivity's class name.
 */
package router.routes

import com.torlanix.module.coupon.ui.product.CouponProductActivity
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** A coupon's products, which IntentLauncher's coupon product route opens. */
class CouponProductRoute : RouteEntry {
    override val interceptors: List<Any>
        get() = ArrayList()

    override val argsClass: KClass<*>?
        get() = null

    override val key: String
        get() = "com.torlanix.base.router.args.coupon.CouponProductActivity"

    companion object {
        val instance = CouponProductRoute()
    }
}

object CouponProductActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // The map key is the route's key string, and the class name rides along as the pair's
        // first value.
        builder.register(CouponProductActivity::class.java.name, CouponProductRoute.instance)
    }
}
