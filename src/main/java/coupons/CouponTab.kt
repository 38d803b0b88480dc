package coupons

import com.torlanix.R

/**
 * The coupon centre's tabs: the shop's coupons, the member's collected ones and their history.
 * [apiTab] is the list the server answers for the tab; the member's tabs need sign-in.
 */
enum class CouponTab(val apiTab: String, val titleResId: Int, val needsLogin: Boolean) {
    CouponList("list", R.string.coupon_tab_list, false),
    MyCoupon("my", R.string.coupon_tab_my, true),
    History("history", R.string.coupon_tab_history, true);

    fun getLoginDialogMessageResId(): Int =
        if (this == History) R.string.coupon_login_required_history else R.string.coupon_login_required_my
}
