package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.ExpandStateHandler
import app.trades.reminder.ProgressExpandEvent
import app.trades.reminder.TradesOrderPresenter

/** Shows the reminder expanded or collapsed as its order's status asks. */
class ReminderStatusObserver(presenter: TradesOrderPresenter) : Observer<ProgressExpandEvent> {
    private val handler = ExpandStateHandler(presenter)

    override fun onChanged(value: ProgressExpandEvent) = handler(value)
}
