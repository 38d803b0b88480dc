/*
 * Function object that pushes wrappers to the owning presenter's view, each at the position paired
 * with it by list index.
 */
package app.cms

import com.torlanix.data.model.cms.model.CyriRaWrapper

internal class ModuleIndexUpdater(
    private val owner: CmsPresenterImpl
) : (List<Int>, List<CyriRaWrapper<*>>) -> Unit {
    override fun invoke(posList: List<Int>, cyriRaWrappers: List<CyriRaWrapper<*>>) {
        // Positions beyond the wrapper count are skipped. For example, positions [3,7,9] with two
        // wrappers set only slots 3 and 7.
        posList.indices.forEach { index ->
            if (index < cyriRaWrappers.size) {
                owner.view.setModuleAt(posList[index], cyriRaWrappers[index])
            }
        }
    }
}
