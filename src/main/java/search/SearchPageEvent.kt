package search

/** What the search page's view model tells the page. */
enum class SearchPageEvent {
    /** The result page's recommended products have come. */
    RecommendItemsLoaded,
}
