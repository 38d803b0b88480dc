package zi

import aj.RecommendBrandItem

/** A category's recommended brands, shown under it in the multi-layer side menu. */
data class CustomItemsState(val id: Int, val items: List<RecommendBrandItem>)
