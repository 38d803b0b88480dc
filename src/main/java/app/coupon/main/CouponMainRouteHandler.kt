/*
 * Clears the coupon view model's state when a route completes. After that, CouponMainArgsProvider
 * falls back to the fragment's default shop id.
 */
package app.coupon.main

import app.routing.ids.RouteInterceptor
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta

class CouponMainRouteHandler(
    private val fragment: CouponMainFragment
) : RouteInterceptor() {

    override fun onRouteCompleted(route: RouteMeta) {
        fragment.viewModel.state.value = null
    }
}
