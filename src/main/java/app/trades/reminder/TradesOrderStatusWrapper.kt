/*
 * Carries one order-status result; every field has a default, so an empty instance has no orders,
 * polling off and interval 60.
 */
package app.trades.reminder

data class TradesOrderStatusWrapper(
    val tradesOderGroupCode: String = "",
    val activeOrdersCount: Int = 0,
    val status: String = "",
    val message: String = "",
    val bookingPeriod: String = "",
    val address: String = "",
    val pollingInterval: Long = 60L,
    val isPollingEnable: Boolean = false,
    val progressList: List<OrderProgressItem> = emptyList(),
    val progressExternalLink: String = "",
    val progressExternalLinkMessage: String = ""
)
