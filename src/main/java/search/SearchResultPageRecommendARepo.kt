/*
 * Supplies recommendation products for the search result page and picks the source from the stored
 * recommendation config. The config prefs, the config itself, and the source type are each loaded
 * lazily once and then reused.
 */
package search

import android.content.Context
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import delegates.LazyDelegate
import app.recommend.model.RecommendItemsPayload
import recommendsource.RecommendSourceType

class SearchResultPageRecommendARepo(
    val context: Context
) {

    private val configPrefs by LazyDelegate(lazy {
        ProductRecommendationConfigPrefs(context)
    })

    private val recommendationConfig by lazy {
        configPrefs.getConfig()
    }

    private val recommendationSource by lazy {
        // A missing node anywhere in this path yields null, which is then passed to
        // RecommendSourceType.from.
        val source = recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.sourceType
        RecommendSourceType.from(source)
    }

    suspend fun getRecommendProducts(keyword: String): RecommendItemsPayload {
        // A missing provider and a null result both give an empty payload instead of failing.
        val config = RecommendSourceType.createProvider(recommendationSource, context) ?: return RecommendItemsPayload()
        return config.getRecommendProducts(keyword) ?: RecommendItemsPayload()
    }


    val isEnabled by lazy {
        // The feature is enabled only when the global config and the recommendationA placement are
        // both enabled and the source is available.
        if (recommendationConfig.data?.isEnable == true &&
            recommendationConfig.data?.page?.searchResultPage?.placement?.recommendationA?.isEnable == true &&
            RecommendSourceType.isAvailable(recommendationSource)
        ) {
            true
        } else false
    }
}
