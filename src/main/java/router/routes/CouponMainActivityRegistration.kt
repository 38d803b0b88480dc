/*
 * Registers CouponMainActivityV2 by its Java class name with the instance held by
 * CouponMainActivityV2Route, when applied to a RouteBuilder.
 */
package router.routes

import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import routebuilder.RouteBuilder

object CouponMainActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(CouponMainActivityV2::class.java.name, CouponMainActivityV2Route.instance)
    }
}
