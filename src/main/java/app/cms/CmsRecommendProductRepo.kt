/*
 * Fetches recommended-product payloads for a CMS module. It builds a data source for the given
 * source type. It then passes that source two labels read from string resources: one chosen by the
 * module variant and one by the page kind. It returns an empty payload when no source can be built
 * or the source returns null. A separate check reports whether recommendations are on for a source
 * and mode.
 */
package app.cms

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import app.recommend.SourceType
import app.recommend.model.RecommendItemsPayload
import com.torlanix.data.model.cms.CyriRaEnum

@StabilityInferred(parameters = 0)
class CmsRecommendProductRepo(
    private val context: Context
) {

    suspend fun getRecommendProducts(
        cmsType: CmsType,
        cyriRaEnum: CyriRaEnum,
        packageKey: SourceType,
        modeId: String,
        customCount: Int?
    ): RecommendItemsPayload {
        val sourceData = SourceType.createDataSource(packageKey, context)
            ?: return RecommendItemsPayload()

        // Any variant other than the three listed gets an empty label instead of failing.
        val fa = when (cyriRaEnum) {
            CyriRaEnum.ProductA -> context.getString(R.string.fa_cms_product_a)
            CyriRaEnum.ProductB -> context.getString(R.string.fa_cms_product_b)
            CyriRaEnum.ProductC -> context.getString(R.string.fa_cms_product_c)
            else -> ""
        }
        val faPage = when (cmsType) {
            CmsType.MainPage -> context.getString(R.string.fa_home)
            CmsType.HiddenPage -> context.getString(R.string.fa_hidden_page)
            CmsType.CustomPage -> context.getString(R.string.fa_custom_page)
        }

        // The mode id and the optional custom count pass through unchanged.
        val result = sourceData.getRecommendItems(fa, faPage, modeId, customCount)
        return result ?: RecommendItemsPayload()
    }

    fun isRecommendEnabled(sourceType: SourceType, modeId: String): Boolean {
        // All three must hold together: the stored preference flag, the Jooii source and the exact
        // mode string p2i. Any other combination returns false.
        return CmsRecommendPrefs(context).isEnabled &&
                sourceType == SourceType.Jooii &&
                modeId == "p2i"
    }
}
