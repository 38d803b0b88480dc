package listener

import android.view.View
import app.trades.reminder.ReminderExpandState
import app.trades.reminder.TradesOrderPresenter

/** Changes the reminder's mode on a click: type 1 collapses it, 2 expands it, any other dismisses it. */
class PresenterClickListener(private val presenter: TradesOrderPresenter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setMode(
            when (type) {
                1 -> ReminderExpandState.Collapse
                2 -> ReminderExpandState.Expand
                else -> ReminderExpandState.Dismiss
            }
        )
    }
}
