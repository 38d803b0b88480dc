package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.OrderProgressItem
import app.trades.reminder.OrderProgressListHandler
import app.trades.reminder.TradesOrderPresenter

/** Shows the delivery's progress steps. */
class DeliveryStatusObserver(presenter: TradesOrderPresenter) : Observer<List<OrderProgressItem>> {
    private val handler = OrderProgressListHandler(presenter)

    override fun onChanged(value: List<OrderProgressItem>) = handler(value)
}
