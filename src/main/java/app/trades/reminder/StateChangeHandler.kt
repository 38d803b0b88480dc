/*
 * Reacts to an expand state event by first telling a ReminderHost activity that the reminder
 * changed. For a host, it reports the reminder hidden for non-Dismiss modes when both layouts are
 * gone, and returns early when neither layout is visible, notifying close unless polling.
 * Otherwise the mode is applied and polling restarted only while the owner is resumed.
 */
package app.trades.reminder

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.torlanix.FloatingReminder
import com.torlanix.ReminderHost

class StateChangeHandler(private val owner: TradesOrderPresenter) : (ExpandStateEvent) -> Unit {

    override fun invoke(mode: ExpandStateEvent) {
        val activity = owner.activity
        if (activity is ReminderHost) {
            activity.onReminderChanged()
        }
        if (mode.mode != ReminderExpandState.Dismiss) {
            // isGone is true only for GONE, so two INVISIBLE layouts skip this report yet still
            // reach the early return below.
            if (owner.binding.animateLayout.isGone && owner.binding.contentLayout.isGone) {
                if (activity is ReminderHost) {
                    activity.onReminderHidden(FloatingReminder.Type.TradesOrder)
                }
            }
        }
        if (activity is ReminderHost) {
            // Nothing of the reminder is on screen, so the mode is left unchanged
            if (!owner.binding.animateLayout.isVisible && !owner.binding.contentLayout.isVisible) {
                if (!mode.isPolling) {
                    owner.notifyHostClosed()
                }
                return
            }
        }
        if (owner.isResumed) {
            owner.setMode(mode.mode)
            owner.viewModel.startPolling()
        }
    }
}
