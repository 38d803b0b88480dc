/*
 * Run with a RouteRegistrar as receiver, registers CouponOfflineUseActivity's class name against
 * the shared CouponOfflineUseRoute instance.
 */
package router.routes

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import registry.RouteRegistrar

val CouponOfflineUseActivityRegistration: RouteRegistrar.() -> Unit = {
    register(CouponOfflineUseActivity::class.java.name, CouponOfflineUseRoute.instance)
}
