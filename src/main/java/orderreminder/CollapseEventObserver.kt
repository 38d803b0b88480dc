package orderreminder

import androidx.lifecycle.Observer
import app.activity.handlers.StabilityHolder
import app.trades.reminder.RefreshHandler
import app.trades.reminder.TradesOrderPresenter

/** Re-applies the reminder's last expand state. */
class CollapseEventObserver(presenter: TradesOrderPresenter) : Observer<StabilityHolder> {
    private val handler = RefreshHandler(presenter)

    override fun onChanged(value: StabilityHolder) = handler(value)
}
