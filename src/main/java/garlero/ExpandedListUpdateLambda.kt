/*
 * Callback that replaces the fragment's sidebar adapter items with the given list and then redraws
 * every row with notifyDataSetChanged.
 */
package garlero

import com.torlanix.navigationpage.NavigationPageFragment
import sidebaritem.SidebarItem

internal class ExpandedListUpdateLambda(
    private val fragment: NavigationPageFragment
) : (List<SidebarItem>) -> Unit {

    override fun invoke(primarySortItems: List<SidebarItem>) {
        fragment.sidebarAdapter.sidebarItems = primarySortItems
        fragment.sidebarAdapter.notifyDataSetChanged()
    }
}
