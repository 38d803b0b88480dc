/*
 * Collapses the trades order reminder on click, tells the host it closed, then tracks an event
 * labelled by a string resource.
 */
package app.trades.reminder

import android.view.View
import res.StringRes

class ConfirmClickListener(private val view: TradesOrderPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        view.setMode(ReminderExpandState.Collapse)
        view.notifyHostClosed()
        val eventLabel = view.activity.getString(StringRes.fa_retail_store_delivery_trades_order_confirm)
        view.trackTradesOrderEvent(eventLabel)
    }
}
