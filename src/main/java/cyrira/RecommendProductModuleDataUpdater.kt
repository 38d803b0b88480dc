/*
 * Feeds a CMS recommend-product module with parsed data and hands each result to updateModuleData
 * under the module's id. updateData launches on a main-thread scope; when recommendations are
 * enabled for the provider and source id, fetchAPI may first push a cache-flagged wrapper and then
 * pushes one built from the repository's products, otherwise a single wrapper with only the source
 * name is pushed. Every wrapper passes through getWrapperInBackground, which tracks analytics when
 * products exist and parses on the IO dispatcher. setModuleResponse must run before updateData,
 * because moduleResponse is lateinit and read on every path.
 */
package cyrira

import analytics.Analytics
import androidx.lifecycle.Lifecycle
import builder.ModuleBuilder
import app.cms.CmsRecommendProductRepo
import app.cms.CmsType
import cms.FormState
import com.torlanix.data.model.cms.CyriRaEnum
import com.torlanix.data.model.cms.model.CyriRaWrapper
import com.torlanix.data.model.cms.parser.CmsRecommendProductParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CoroutineErrorLogger
import recommend.RecommendItemsPayload
import response.ModuleResponse
import source.SourceType
import title.ModuleTitleHolder

data class RecommendProductModuleDataUpdater(
    private val cmsType: CmsType,
    private val moduleType: CyriRaEnum,
    private val repo: CmsRecommendProductRepo,
    private val provider: String,
    private val sourceId: String,
    private val qty: Int?,
    private val updateModuleData: (String, CyriRaWrapper<ModuleBuilder>?) -> Unit,
) : ModuleDataUpdater, FormState.Listener {

    /**
     * SupervisorJob keeps the scope usable after one launched update fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var moduleResponse: ModuleResponse<*, *>

    /**
     * Starts true and is only ever set to false, by the first resume event, so the cache-flagged
     * step in fetchAPI runs only for updates started before any resume.
     */
    private var shouldUpdate = true

    override fun getType(): CyriRaEnum = moduleType

    override fun setModuleResponse(moduleResponse: ModuleResponse<*, *>) {
        this.moduleResponse = moduleResponse
    }

    override fun onDataReceived(data: ArrayList<ItemBuilder<*>>) {
        // no-op
    }

    override fun onLifecycleChanged(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Cleared before updateData, so the refresh started by this resume already skips the
            // cache-flagged step.
            shouldUpdate = false
            updateData()
        }
    }

    override fun onPageChanged(page: Int, size: Int) {
        // no-op
    }

    override fun updateData() {
        scope.launch {
            try {
                if (repo.isRecommendEnabled(SourceType.fromString(provider), sourceId)) {
                    fetchAPI()
                } else {
                    getWrapperInBackground(
                        RecommendItemsPayload(copyRight = getSourceName()),
                        fromCache = false,
                        moduleResponse = moduleResponse,
                    ).let {
                        updateModuleData(moduleResponse.moduleId, it)
                    }
                }
            } catch (e: Throwable) {
                // A failure in either branch is logged instead of being rethrown from the
                // coroutine.
                CoroutineErrorLogger.logError(e)
            }
        }
    }

    private suspend fun fetchAPI() {
        // The cache-flagged wrapper is pushed first, then the repository result replaces it
        // through a second updateModuleData call.
        if (shouldUpdate) getWrapperInBackground(
            RecommendItemsPayload(copyRight = getSourceName()),
            fromCache = true,
            moduleResponse = moduleResponse,
        ).let { updateModuleData(moduleResponse.moduleId, it) }

        getWrapperInBackground(
            repo.getRecommendProducts(cmsType, moduleType, SourceType.fromString(provider), sourceId, qty),
            fromCache = false,
            moduleResponse = moduleResponse,
        ).let { updateModuleData(moduleResponse.moduleId, it) }
    }

    private suspend fun getWrapperInBackground(
        payload: RecommendItemsPayload,
        fromCache: Boolean,
        moduleResponse: ModuleResponse<*, *>
    ): CyriRaWrapper<ModuleBuilder>? {

        // Analytics runs only when the payload has products. The title is sent only if it is
        // visible, otherwise an empty string.
        if (payload.products.isNotEmpty()) {
            (moduleResponse.data as ModuleTitleHolder).let { holder ->
                val recommendPayload = RecommendItemsPayload(
                    title = holder.title?.takeIf { it.isVisible }?.text ?: "",
                    products = payload.products,
                    tracking = payload.tracking,
                    copyRight = payload.copyRight,
                )
                Analytics.getTracker().trackRecommend(recommendPayload)
            }
        }
        return withContext(Dispatchers.IO) {
            // Only the first parsed wrapper is used, and null is returned when the parser yields
            // none.
            CmsRecommendProductParser(payload, moduleType, fromCache).parse(moduleResponse).firstOrNull()
        }
    }

    private fun getSourceName(): String {
        // An empty name is returned when recommendations are disabled or no source name is found.
        return if (repo.isRecommendEnabled(SourceType.fromString(provider), sourceId)) {
            SourceType.findSourceName(SourceType.fromString(provider), repo.context)?.name
                ?: ""
        } else {
            ""
        }
    }
}
