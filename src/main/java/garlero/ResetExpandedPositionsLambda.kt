/*
 * Callback that, for a non-null refresh value, collapses the sidebar. It sets the shared static
 * expandedPrimaryId to -1 and gives the adapter a new, empty expanded-positions list.
 */
package garlero

import com.torlanix.navigationpage.NavigationPageFragment
import event.RefreshAction
import sidebar.SidebarAdapter

internal class ResetExpandedPositionsLambda(
    private val fragment: NavigationPageFragment
) : (RefreshAction<Boolean?>) -> Unit {

    override fun invoke(refreshAction: RefreshAction<Boolean?>) {
        refreshAction.value ?: return

        SidebarAdapter.expandedPrimaryId = -1
        fragment.sidebarAdapter.expandedPositions = arrayListOf()
    }
}
