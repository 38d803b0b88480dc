package recommenddata

import recommend.RecommendProduct

/** The products a recommendation source gave; none by default. */
data class RecommendItemsPayload(val items: List<RecommendProduct> = emptyList())
