package w8

import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

/** A favourite ("traced") sale page of the member's list. */
data class TraceItem(
    val traceId: Int?,
    val title: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val picUrl: String?,
    val isSoldOut: Boolean,
) {
    companion object {
        /** The member's favourites as the server lists them, in its order. */
        @JvmStatic
        fun fromFavorites(favorites: List<FavoriteListQuery.Favorite>): List<TraceItem> = favorites.map {
            TraceItem(it.salePageId, it.title, it.price?.toBigDecimal(), it.suggestPrice?.toBigDecimal(), it.picUrl, it.isSoldOut == true)
        }
    }
}
