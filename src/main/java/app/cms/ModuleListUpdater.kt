/*
 * Function object that writes wrappers into the owning presenter's view at the positions listed in
 * posList.
 */
package app.cms

import com.torlanix.data.model.cms.model.CyriRaWrapper

internal class ModuleListUpdater(
    private val owner: CmsPresenterImpl
) : (List<Int>, List<CyriRaWrapper<*>>) -> Unit {
    override fun invoke(posList: List<Int>, cyriRaWrappers: List<CyriRaWrapper<*>>) {
        // Pairs posList[i] with cyriRaWrappers[i] and ignores extra positions. Positions [0,5]
        // with one wrapper update only slot 0.
        posList.indices.forEach { index ->
            if (index < cyriRaWrappers.size) {
                owner.view.setModuleAt(posList[index], cyriRaWrappers[index])
            }
        }
    }
}
