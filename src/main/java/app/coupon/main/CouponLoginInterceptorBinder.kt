/*
 * Sets the intercept info's onIntercept callback to a CouponLoginRequiredDialog for the given tab
 * and fragment, so an intercepted route opens that dialog.
 */
package app.coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupons.CouponTab
import intercept.InterceptInfoBuilder

class CouponLoginInterceptorBinder(
    private val tab: CouponTab,
    private val fragment: CouponMainFragment
) : (InterceptInfoBuilder) -> Unit {

    override fun invoke(builder: InterceptInfoBuilder) { builder.interceptInfo.onIntercept = CouponLoginRequiredDialog(tab, fragment) }
}
