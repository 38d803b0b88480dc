package app.recommend

import android.content.Context
import app.recommend.model.RecommendItemsPayload
import com.torlanix.R

/** The recommendation providers a CMS module can name, by the provider string the server gives. */
enum class SourceType(private val provider: String) {
    Jooii("jooii"),
    Unknown("");

    /** The name a placement credits its recommendations to. */
    class SourceName(val name: String)

    /** Where a module's recommended products come from. */
    fun interface DataSource {
        suspend fun getRecommendItems(fa: String, faPage: String, modeId: String, customCount: Int?): RecommendItemsPayload?
    }

    companion object {
        private const val DEFAULT_COUNT = 10

        @JvmStatic
        fun fromString(provider: String?): SourceType =
            entries.firstOrNull { it != Unknown && it.provider.equals(provider, ignoreCase = true) } ?: Unknown

        /** The data source of [type], or null for a provider the app has none for. */
        @JvmStatic
        fun createDataSource(type: SourceType, context: Context): DataSource? = when (type) {
            Jooii -> DataSource { _, faPage, modeId, customCount ->
                RecommendRepository(context).getScenarioRecommendations(modeId, customCount ?: DEFAULT_COUNT, faPage)
            }
            Unknown -> null
        }

        @JvmStatic
        fun findSourceName(type: SourceType, context: Context): SourceName? = when (type) {
            Jooii -> SourceName(context.getString(R.string.fa_content_source_appier))
            Unknown -> null
        }
    }
}
