/*
 * Builds route arguments through the tab from the current shop id. If the view model holds no
 * state, it uses the fragment's default state.
 */
package app.coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupons.CouponTab

class CouponMainArgsProvider(
    private val tab: CouponTab,
    private val fragment: CouponMainFragment
) : () -> Any? {

    override fun invoke(): Any? {
        val shopId = fragment.viewModel.state.value?.shopId ?: fragment.defaultState.shopId
        return tab.createArgs(shopId)
    }
}
