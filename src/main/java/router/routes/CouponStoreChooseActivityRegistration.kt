/*
 * Run with a RouteRegistrar as receiver, registers CouponStoreChooseActivity's class name against
 * the shared CouponStoreChooseRoute instance.
 */
package router.routes

import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import registry.RouteRegistrar

val CouponStoreChooseActivityRegistration: RouteRegistrar.() -> Unit = {
    register(CouponStoreChooseActivity::class.java.name, CouponStoreChooseRoute.instance)
}
