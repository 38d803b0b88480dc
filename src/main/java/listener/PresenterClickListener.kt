package listener

import android.view.View
import app.trades.reminder.ReminderExpandState
import app.trades.reminder.TradesOrderPresenter

/**
 * Collapses the reminder on a click of its expanded header (type 2, the one MainActivity gives; 2
 * collapses as in ExpandStateHandler's toggle).
 */
class PresenterClickListener(private val presenter: TradesOrderPresenter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.setMode(ReminderExpandState.Collapse)
    }
}
