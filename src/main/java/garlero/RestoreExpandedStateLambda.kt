/*
 * Callback that, for a non-null refresh value, restores the sidebar from DisabledSidebarStatus. It
 * copies back the expanded positions and primary id, redraws the list and re-expands each saved
 * position through the view model. It then scrolls so that position secondaryId sits at offset
 * existingPrimary.
 */
package garlero

import com.torlanix.navigationpage.NavigationPageFragment
import event.RefreshAction
import sidebar.DisabledSidebarStatus
import sidebar.SidebarAdapter

internal class RestoreExpandedStateLambda(
    private val fragment: NavigationPageFragment
) : (RefreshAction<Boolean?>) -> Unit {

    override fun invoke(refreshAction: RefreshAction<Boolean?>) {
        refreshAction.value ?: return

        // 將回上頁資料還原
        fragment.sidebarAdapter.run {
            // 將收合清單回復至回上頁狀態
            expandedPositions = DisabledSidebarStatus.recommendIds

            // 將收合群組還原至回上頁狀態
            SidebarAdapter.expandedPrimaryId = DisabledSidebarStatus.primaryId

            notifyDataSetChanged()

            // Positions at or beyond itemCount are skipped, so a shorter list is never indexed out
            // of range. For example, with 5 items a saved position of 7 is ignored.
            expandedPositions.forEach { i ->
                if (i < itemCount) {
                    fragment.viewModel().expandChildren(
                        i,
                        getItemViewType(i),
                        sidebarItems[i]?.nextList?.toList() ?: emptyList()
                    )
                }
            }
        }

        val first = DisabledSidebarStatus.secondaryId
        val second = DisabledSidebarStatus.existingPrimary
        fragment.linearLayoutManager.scrollToPositionWithOffset(first, second)
    }
}
