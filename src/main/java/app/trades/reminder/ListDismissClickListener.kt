/*
 * Handles a click in one of two ways chosen by type. With type 0 the held object is a
 * TradesOrderPresenter: NyRouter navigates from its activity to the MyTradesOrder route, with a
 * bundle built from MyTradesOrderArgs given null, and a tracking event is logged. Any other type
 * treats it as a PaymentBottomSheet, runs its optional passcodeAction, then dismisses the sheet.
 */
package app.trades.reminder

import android.view.View
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.garravio.sdk.wallet.PaymentBottomSheet
import res.StringRes
import com.torlanix.nineyirouter.NyRouter

class ListDismissClickListener(
    /**
     * [TradesOrderPresenter] or [PaymentBottomSheet]
     */
    private val view: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val presenter = view as TradesOrderPresenter
                NyRouter.build(MyTradesOrderArgs(null).toBundle(), "com.torlanix.base.router.args.MyTradesOrder").navigate(presenter.activity, null)
                val eventLabel = presenter.activity.getString(StringRes.fa_retail_store_delivery_trades_order_list)
                presenter.trackTradesOrderEvent(eventLabel)
            }
            else -> {
                val bottomSheet = view as PaymentBottomSheet
                bottomSheet.passcodeAction?.invoke()
                bottomSheet.dismiss()
            }
        }
    }
}
