package app.recommendation

/** The placements that ask the Insider engine for recommendations, with the names they report. */
enum class InsiderRecommendationSource(private val sourceName: String, private val detail: String) {
    SalePageList("salepage_list", "product_list"),
    Search("search", "search_result"),
    Cms("cms", "custom_page");

    companion object {
        @JvmStatic
        fun sourceName(source: InsiderRecommendationSource): String = source.sourceName

        @JvmStatic
        fun sourceDetail(source: InsiderRecommendationSource): String = source.detail
    }
}
