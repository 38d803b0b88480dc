package salepage

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import java.math.BigDecimal

/**
 * A sale page of a ranking, in rank order.
 */
class SalePageItem(
    @JvmField val salePageId: Int?,
    @JvmField val title: String?,
    @JvmField val price: BigDecimal?,
    @JvmField val suggestPrice: BigDecimal?,
    @JvmField val imageUrl: String?
) {
    companion object {
        /** Keeps the ranking's order; picture urls without a scheme get https. */
        fun fromRankingList(list: List<HotSaleRankingListQuery.HotSaleRankingList>): List<SalePageItem> =
            list.map {
                SalePageItem(
                    it.salePageId, it.title, it.price?.toBigDecimal(), it.suggestPrice?.toBigDecimal(),
                    it.picUrl?.let { url -> if (url.startsWith("//")) "https:$url" else url }
                )
            }
    }
}
