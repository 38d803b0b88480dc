package catalog.query

/** What a category's sale-page list is fetched by: the order (a SortMode's orderType) and the filter. */
class SalePageListQuery {
    var orderBy: String? = null
    var filter: String? = null
}
