package app.trades.reminder

import java.util.Date

/**
 * One step of an order's delivery progress, as the reminder lists it.
 */
data class OrderProgressItem(
    val mainMessage: String = "",
    val subMessage: String = "",
    val time: Date? = null,
    val status: String = "",
    val isLatestStatus: Boolean = false
)
