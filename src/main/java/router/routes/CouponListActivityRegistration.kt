/*
 * Registers the shared CouponListRoute under CouponListActivity's class name when a RouteBuilder
 * runs it.
 */
package router.routes

import com.torlanix.module.coupon.ui.list.CouponListActivity
import routebuilder.RouteBuilder

object CouponListActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(CouponListActivity::class.java.name, CouponListRoute.instance)
    }
}
