package orderreminder

import androidx.lifecycle.Observer
import app.trades.reminder.SequenceTextHandler
import app.trades.reminder.TradesOrderPresenter

/** Shows the delivery time. */
class DeliveryTimeObserver(presenter: TradesOrderPresenter) : Observer<CharSequence> {
    private val handler = SequenceTextHandler(presenter)

    override fun onChanged(value: CharSequence) = handler(value)
}
