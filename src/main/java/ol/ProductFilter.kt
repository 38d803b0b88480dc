package ol

import salepage.list.SortOrderType

/** What a product list asks the server for: a keyword, a category (0 for all) and an order. */
data class ProductFilter(val keyword: String, val categoryId: Int, val order: SortOrderType)
