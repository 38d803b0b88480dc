package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.ExpandStateEvent
import app.trades.reminder.StateChangeHandler
import app.trades.reminder.TradesOrderPresenter

/** Applies a new expand state of the reminder. */
class ExpandEventObserver(presenter: TradesOrderPresenter) : Observer<ExpandStateEvent> {
    private val handler = StateChangeHandler(presenter)

    override fun onChanged(value: ExpandStateEvent) = handler(value)
}
