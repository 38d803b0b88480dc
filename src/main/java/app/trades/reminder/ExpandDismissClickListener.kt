/*
 * Handles a click in one of two ways chosen by type: type 0 treats the held object as a
 * TradesOrderPresenter, expands the reminder and tracks an event, while any other type treats it
 * as a PaymentBottomSheet, runs its optional dismiss callback, then dismisses the sheet.
 */
package app.trades.reminder

import android.view.View
import com.garravio.sdk.wallet.PaymentBottomSheet
import res.StringRes

class ExpandDismissClickListener(
    /**
     * [TradesOrderPresenter] or [PaymentBottomSheet]
     */
    private val view: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The caller must pair type with the matching object, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> {
                val presenter = view as TradesOrderPresenter
                presenter.setMode(ReminderExpandState.Expand)
                val eventLabel = presenter.activity.getString(StringRes.fa_retail_store_delivery_trades_order_click_to_expand)
                presenter.trackTradesOrderEvent(eventLabel)
            }
            else -> {
                val bottomSheet = view as PaymentBottomSheet
                bottomSheet.dismissCallback?.invoke()
                bottomSheet.dismiss()
            }
        }
    }
}
