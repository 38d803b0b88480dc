/*
 * Shows a login-required alert when a route is intercepted. Its title is the tab's login message.
 * Its single OK button passes the intercepted route to RouteDialogListener, along with an action
 * that selects the fragment's first tab.
 */
package app.coupon.main

import android.app.AlertDialog
import app.activity.handlers.R_StringRes
import app.coupon.dialog.RouteDialogListener
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta
import coupons.CouponTab

class CouponLoginRequiredDialog(
    private val tab: CouponTab,
    private val fragment: CouponMainFragment
) : (RouteMeta) -> Unit {

    override fun invoke(route: RouteMeta) {
        // requireContext throws if the fragment is not attached, so the dialog can only be raised
        // while the fragment is attached.
        val context = fragment.requireContext()
        val action = SelectFirstTabAction(fragment = fragment)
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(tab.getLoginDialogMessageResId()))
            setPositiveButton(
                R_StringRes.ok,
                RouteDialogListener(
                    meta = route,
                    context = context,
                    action = action
                )
            )
            // Back presses and outside taps do not close the dialog, so dismissal goes through the
            // OK button and its route listener.
            setCancelable(false)
        }.create().show()
    }
}
