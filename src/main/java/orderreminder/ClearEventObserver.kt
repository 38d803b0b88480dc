package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.MessageTextHandler
import app.trades.reminder.TradesOrderPresenter

/** Shows the reminder's message, or clears it when empty. */
class ClearEventObserver(presenter: TradesOrderPresenter) : Observer<String> {
    private val handler = MessageTextHandler(presenter)

    override fun onChanged(value: String) = handler(value)
}
