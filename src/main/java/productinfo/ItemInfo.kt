package productinfo

import java.math.BigDecimal

/** One product card's sale page: what the card shows and whether it is a favourite or in the cart. */
data class ItemInfo(
    val salePageId: Int,
    val title: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal?,
    val picUrl: String?,
    val isSoldOut: Boolean,
    val isFavorite: Boolean,
    val cartCount: Int,
)
