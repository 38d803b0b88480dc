package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.TradesOrderPresenter

/** When the startup actions are over, the reminder loads the last order's status and shows it. */
class LastOrderObserver(private val presenter: TradesOrderPresenter) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            presenter.viewModel.getTradesOrderStatus(shouldAnimate = true)
        }
    }
}
