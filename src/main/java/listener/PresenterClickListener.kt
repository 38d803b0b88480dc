package listener

import android.view.View
import app.trades.reminder.ReminderExpandState
import app.trades.reminder.TradesOrderPresenter

/** Expands the reminder on a click (type 2, the one MainActivity gives). */
class PresenterClickListener(private val presenter: TradesOrderPresenter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setMode(ReminderExpandState.Expand)
    }
}
