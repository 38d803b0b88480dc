package recommendsource

import android.content.Context
import recommenddata.RecommendItemsPayload

/**
 * The recommendation sources the shop can set. The outside recommendation services behind them
 * are not rebuilt here (stand-in): no source has a provider, so none is available.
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

        /** The provider of a source's products; no outside service is reachable here. */
        @JvmStatic
        fun createProvider(type: RecommendSourceType, context: Context): Provider? = null

        @JvmStatic
        fun isAvailable(type: RecommendSourceType): Boolean = false
    }
}
