package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.SubtitleTextHandler
import app.trades.reminder.TradesOrderPresenter

/** Shows the reminder's subtitle. */
class VisibilityObserver(presenter: TradesOrderPresenter) : Observer<String> {
    private val handler = SubtitleTextHandler(presenter)

    override fun onChanged(value: String) = handler(value)
}
