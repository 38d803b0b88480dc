package datetime

/** When a product goes on sale (epoch milliseconds), null when it has no such time. */
data class SellingStartDate(val timeMillis: Long?)
