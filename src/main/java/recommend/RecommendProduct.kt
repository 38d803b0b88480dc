package recommend

/** A recommended product: its sale page and title. */
data class RecommendProduct(val salePageId: Int, val title: String?)
