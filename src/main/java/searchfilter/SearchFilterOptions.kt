package searchfilter

import sort.SortMode

/** What a product search is narrowed and ordered by; nothing set searches everything. */
data class SearchFilterOptions(
    val sortType: SortMode? = null,
    val orderBy: String? = null,
    val minPrice: String? = null,
    val maxPrice: String? = null,
    val categoryIds: List<String> = emptyList(),
    val brandIds: List<String> = emptyList(),
    val payType: String? = null,
    val shippingType: String? = null,
    val shopCategoryId: Int? = null,
    val selectedItemTags: List<ItemTag> = emptyList(),
    val locationId: Int? = null,
    val isIncludeSoldOut: Boolean? = null,
    val displayMode: String? = null,
) {
    val priceParser = PriceParser

    /** A tag the results must carry. */
    data class ItemTag(val tagKey: String, val tagValue: String)

    /** A typed price bound as a whole number; digits only count. */
    object PriceParser {
        fun parse(text: String): Int = text.filter { it.isDigit() }.toIntOrNull() ?: 0
    }
}
