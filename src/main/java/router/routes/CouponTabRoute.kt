/*
 * Builds one route per CouponTab, keyed by the tab's routeKey, and registers all of them under
 * CouponListFragment's class name.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.list.CouponListFragment
import coupons.CouponTab
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** A coupon centre tab's list; the member's tabs ask for sign-in first. */
class CouponTabRoute(private val tab: CouponTab) : RouteEntry {
    override val interceptors: List<Any>
        get() = if (tab.needsLogin) listOf(LoginInterceptor()) else ArrayList()

    override val argsClass: KClass<*>?
        get() = null

    override val key: String
        get() = tab.routeKey
}

object CouponListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // Every tab shares one class name, but RouteBuilder keys by routeKey, so if two tabs had
        // the same routeKey only the later one would remain.
        CouponTab.entries.forEach { builder.register(CouponListFragment::class.java.name, CouponTabRoute(it)) }
    }
}
