/*
 * Runs each request in a coroutine on the main thread, moves the blocking Retrofit call to the IO
 * dispatcher, and applies the result to the view back on main. load shows loading, fills in the
 * title, description, top message, member collection ids and modules, and falls back to the empty
 * state. stop cancels the scope and replaces it so that a later start can load again, while
 * cleanUp only cancels it.
 */
package app.cms

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.cms.CyriRaEnum
import com.torlanix.data.model.cms.model.CmsModule
import com.torlanix.data.model.cms.model.CmsModuleData
import com.torlanix.data.model.cms.model.CyriRaWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a CMS page from the server and hands its title, description, top message and modules to
 * [view]; [updateModule] fetches one module again and replaces it on the page.
 */
internal class CmsPresenterImpl(
    val view: CmsView,
    private val pageId: Int,
) : CmsPresenter {
    /**
     * SupervisorJob keeps one failed request from cancelling the others in the scope; it is a var
     * so that stop can swap in a fresh scope.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val service: CmsService by lazy { TorlaNixApiClient.instance.retrofit().create(CmsService::class.java) }

    override fun start() {
        load()
    }

    override fun stop() {
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun refresh() {
        view.clearModules()
        load()
    }

    override fun cleanUp() {
        // The scope is not replaced, so any launch after this starts already cancelled and does
        // nothing.
        scope.cancel()
    }

    fun updateModule(uuid: String) {
        scope.launch {
            try {
                val module = withContext(Dispatchers.IO) {
                    // A missing body or missing data ends the update with the page unchanged.
                    service.getModule(AppConfig.getShopId(), pageId, uuid).execute().body()?.data
                } ?: return@launch
                toWrapper(module)?.let { ModuleUpdater(this@CmsPresenterImpl).invoke(module.uuid, it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.showWorkerMessage(e.message ?: e.toString())
            }
        }
    }

    private fun load() {
        scope.launch {
            view.showLoading()
            try {
                val page = withContext(Dispatchers.IO) {
                    service.getPage(AppConfig.getShopId(), pageId).execute().body()?.data
                }
                if (page == null) {
                    view.showEmptyState()
                    // The finally below still hides the loading indicator on this early return.
                    return@launch
                }
                page.title?.let { view.setTitle(it) }
                page.description?.let { view.showPageDescription(it) }
                page.topMessage?.takeIf { it.isNotEmpty() }?.let { view.setTopMsgView(TopMessageData(it)) }
                view.setupMemberCollectionIds(page.memberCollectionIds.orEmpty())
                // Modules of an unknown type are dropped: of three modules with one unknown, two
                // are shown, and if none remain the empty state is shown.
                val modules = page.modules.orEmpty().mapNotNull { toWrapper(it) }
                if (modules.isEmpty()) view.showEmptyState() else view.setModules(modules)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.showWorkerMessage(e.message ?: e.toString())
                view.showEmptyState()
            } finally {
                view.hideLoading()
            }
        }
    }

    private fun toWrapper(module: CmsModule): CyriRaWrapper<*>? {
        val type = CyriRaEnum.from(module.type) ?: return null
        return CyriRaWrapper(module.uuid, type, CmsModuleData(module.title, module.text))
    }
}
