package app.recommend.model

/** Recommended products for one placement, with what the analytics report about them. */
data class RecommendItemsPayload(
    val title: String = "",
    val products: List<RecommendProduct> = emptyList(),
    val tracking: String = "",
    val copyRight: String = "",
    val trackingInfo: TrackingInfo = TrackingInfo(),
)

/** One recommended product: its sale page, name, price and picture. */
data class RecommendProduct(
    val salePageId: Long,
    val title: String,
    val price: Double,
    val picUrl: String?,
)

/** Where a recommendation came from, for the analytics. */
data class TrackingInfo(
    var uuid: String = "",
    var contentType: String = "",
    var scenarioId: String = "",
    var viewFrom: String = "",
    var source: String = "",
)
