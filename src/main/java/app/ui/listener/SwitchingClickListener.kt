/*
 * Dispatches a view click to one of four targets by type. Type 0 notifies the back-in-stock
 * listener of a submit and, unlike ActionClickListener, leaves the dialog open. Type 1 runs the
 * offline view's optional secondary callback. Type 2 routes to the coupon point exchange list from
 * the view's context. Any other value calls r() on a ButtonBannerView.
 */
package app.ui.listener

import android.view.View
import app.routing.ids.RoutingDestinationIds
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.nineyirouter.Router
import coupon.CouponPointExchangeView
import zendesk.ui.android.common.buttonbanner.ButtonBannerView

class SwitchingClickListener(private val target: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as BackInStockAlertDialogFragment
                target.listener.onSubmit()
            }
            1 -> {
                target as WelcomeOfflineView
                target.onSecondaryClick?.invoke()
            }
            2 -> {
                target as CouponPointExchangeView
                Router.from(RoutingDestinationIds.routingCouponPointExchangeListActivity)
                    .navigate(target.context, null)
            }
            else -> {
                target as ButtonBannerView
                target.r()
            }
        }
    }
}
