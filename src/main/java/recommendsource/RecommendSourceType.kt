package recommendsource

import android.content.Context
import app.recommend.RecommendRepository
import app.recommend.model.RecommendItemsPayload

/**
 * The recommendation sources the shop can set: a source other than None gives the products of the
 * search scenario through the app's recommendation repository.
 */
enum class RecommendSourceType(val value: String) {
    None("None"),
    Custom("Custom"),
    ;

    /** Gives a source's recommended products for a keyword. */
    interface Provider {
        suspend fun getRecommendProducts(keyword: String): RecommendItemsPayload?
    }

    companion object {
        @JvmStatic
        fun from(value: String?): RecommendSourceType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: None

        /** The provider of a source's products, or null for None. */
        @JvmStatic
        fun createProvider(type: RecommendSourceType, context: Context): Provider? =
            if (!isAvailable(type)) null else object : Provider {
                override suspend fun getRecommendProducts(keyword: String): RecommendItemsPayload =
                    RecommendRepository(context).getScenarioRecommendations("search", 10, "search")
            }

        @JvmStatic
        fun isAvailable(type: RecommendSourceType): Boolean = type != None
    }
}
