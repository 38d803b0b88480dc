package app.trades.reminder

/**
 * What the expanded reminder shows for an order status: the progress details, or (isExpand) a
 * title in their place, which opens the shop's customer service when shouldShowShopInfo is set.
 */
data class ProgressExpandEvent(
    val isExpand: Boolean,
    val shouldShowShopInfo: Boolean,
    val displayTitle: CharSequence
)
