package searchitem

import java.math.BigDecimal
import listitem.ProductItem

/** A product found by the search. */
data class SearchProductItem(
    override val id: Int,
    val title: String,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val picUrl: String?,
    val isSoldOut: Boolean,
) : ListItem, ProductItem
