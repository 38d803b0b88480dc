/*
 * Forwards a wrapper to the presenter's view, keyed by module uuid. A null uuid makes the call do
 * nothing.
 */
package app.cms

import com.torlanix.data.model.cms.model.CyriRaWrapper

internal class ModuleUpdater(
    private val owner: CmsPresenterImpl
) : (String?, CyriRaWrapper<*>) -> Unit {
    override fun invoke(moduleUuid: String?, cyriRaWrappers: CyriRaWrapper<*>) {
        moduleUuid?.let { owner.view.updateModule(it, cyriRaWrappers) }
    }
}
