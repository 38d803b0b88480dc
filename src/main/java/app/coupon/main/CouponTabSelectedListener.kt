/*
 * Switches the coupon fragment's content whenever a tab is selected or reselected. The tab's
 * position is used as the index into tabs.
 */
package app.coupon.main

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupons.CouponTab

class CouponTabSelectedListener(
    private val fragment: CouponMainFragment,
    private val tabs: List<CouponTab>
) : TabLayout.OnTabSelectedListener {
    /**
     * tabs needs an entry for every tab position, because a shorter list makes get throw.
     * Reselecting a tab switches again, the same as selecting it.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = CouponMainFragment.switchTab(tabs.get(tab.position), fragment)

    /**
     * Leaving a tab needs no action.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) = CouponMainFragment.switchTab(tabs.get(tab.position), fragment)
}
