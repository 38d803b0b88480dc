package giftrule

/** A gift rule as the promotion detail lists it, with the lines that join it to its neighbours. */
data class GiftRuleItem(
    val stackId: String,
    val reachThreshold: String,
    val itemInfo: String,
    val picUrl: String,
    val isMultiplePic: Boolean,
    val hasMore: Boolean,
    val hasUpLine: Boolean,
    val hasDownLine: Boolean,
)
