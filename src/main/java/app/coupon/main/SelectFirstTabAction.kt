/*
 * Selects the fragment's first tab. If the layout has no tabs, getTabAt returns null and nothing
 * happens.
 */
package app.coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta

class SelectFirstTabAction(
    private val fragment: CouponMainFragment
) : (RouteMeta) -> Unit {

    override fun invoke(route: RouteMeta) {
        fragment.mTabLayout.getTabAt(0)?.select()
    }
}
