/*
 * Declares what a CMS page screen must offer its presenter: loading and empty states, and a module
 * list that can be set whole, patched by index or by module uuid, or cleared. It also covers
 * title, description and top message. MainThread-marked calls expect the UI thread, and
 * showWorkerMessage expects a worker thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import cms.FormState
import com.torlanix.data.model.cms.model.CyriRaWrapper
import com.torlanix.data.model.cms.model.TopMessageData

internal interface CmsView {

    val viewStateObservable: FormState

    @MainThread
    fun showLoading()

    @MainThread
    fun hideLoading()

    fun showEmptyState()

    fun setModules(moduleList: List<CyriRaWrapper<*>>)

    fun setModuleAt(index: Int, cyriRaWrapper: CyriRaWrapper<*>)

    fun updateModule(updateModuleUuid: String, cyriRaWrapper: CyriRaWrapper<*>)

    fun clearModules()

    @WorkerThread
    fun showWorkerMessage(message: String)

    fun showPageDescription(description: String)

    @MainThread
    fun setPageDesc(pageDesc: String)

    fun setupMemberCollectionIds(ids: List<String>)

    @MainThread
    fun setTitle(title: String)

    @MainThread
    fun setTopMsgView(data: TopMessageData)
}
