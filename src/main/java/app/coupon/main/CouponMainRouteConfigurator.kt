/*
 * Configures a coupon main route in three steps. It adds fragment arguments keyed by the tag and a
 * static provider that reads the current shop id. It also adds login intercept info whose
 * onIntercept opens the login-required dialog.
 */
package app.coupon.main

import app.routing.ids.InfoBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupons.CouponTab

class CouponMainRouteConfigurator(
    private val tag: String,
    private val tab: CouponTab,
    private val fragment: CouponMainFragment
) : (InfoBuilder) -> Unit {

    override fun invoke(builder: InfoBuilder) {
        builder.fragment(CouponMainFragmentArgsBuilder(tag))
        builder.static(CouponMainArgsProvider(tab, fragment))
        // The provider and the binder share this tab and fragment, so the arguments and the dialog
        // refer to the same screen.
        builder.withInterceptInfo(LoginInterceptor::class, CouponLoginInterceptorBinder(tab, fragment))
    }
}
