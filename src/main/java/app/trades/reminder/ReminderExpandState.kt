/*
 * Lists the three reminder modes, each holding a string matching its name.
 */
package app.trades.reminder

enum class ReminderExpandState(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss"),
    ;

    companion object
}
