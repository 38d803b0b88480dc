package search

import android.content.Context
import app.recommend.model.RecommendItemsPayload
import recommendsource.RecommendSourceType

/** The search page's recommendation A: the products of the shop's recommendation source. */
class SearchPageRecommendProductARepository(val context: Context) {
    suspend fun getRecommendProducts(): RecommendItemsPayload =
        RecommendSourceType.createProvider(RecommendSourceType.Custom, context)?.getRecommendProducts("") ?: RecommendItemsPayload()
}
