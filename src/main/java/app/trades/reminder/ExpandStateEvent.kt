/*
 * Event that pairs a reminder expand state, Expand by default, with a polling flag.
 */
package app.trades.reminder

data class ExpandStateEvent(
    val mode: ReminderExpandState = ReminderExpandState.Expand,
    val isPolling: Boolean = false
) {
    // String form is labelled "ReminderMode"
    override fun toString(): String = "ReminderMode(mode=$mode, isPolling=$isPolling)"
}
