package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.TitleTextHandler
import app.trades.reminder.TradesOrderPresenter

/** Shows the order's title in the reminder. */
class OrderInfoObserver(presenter: TradesOrderPresenter) : Observer<String> {
    private val handler = TitleTextHandler(presenter)

    override fun onChanged(value: String) = handler(value)
}
