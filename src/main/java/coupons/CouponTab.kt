package coupons

import android.os.Bundle
import com.torlanix.R

/**
 * The coupon centre's tabs: the shop's coupons, the member's collected ones and their history.
 * [apiTab] is the list the server answers for the tab; the member's tabs need sign-in. Each tab's
 * list is a route ([routeKey]) that the coupon centre opens in its list container.
 */
enum class CouponTab(val apiTab: String, val titleResId: Int, val needsLogin: Boolean) {
    CouponList("list", R.string.coupon_tab_list, false),
    MyCoupon("my", R.string.coupon_tab_my, true),
    History("history", R.string.coupon_tab_history, true);

    val routeKey: String
        get() = "com.torlanix.base.router.args.coupon.CouponListFragment.$apiTab"

    /** The tab's list route's args: the tab and the shop whose coupons it shows. */
    fun createArgs(shopId: String): Bundle = Bundle().apply {
        putString("tab", name)
        putString("shopId", shopId)
    }

    fun getLoginDialogMessageResId(): Int =
        if (this == History) R.string.coupon_login_required_history else R.string.coupon_login_required_my
}
