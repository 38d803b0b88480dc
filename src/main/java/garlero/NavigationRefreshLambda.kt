/*
 * Callback that, for a non-null refresh value, rebinds every current sidebar row in place with
 * notifyItemRangeChanged over the full item count. A null value does nothing.
 */
package garlero

import com.torlanix.navigationpage.NavigationPageFragment
import event.RefreshAction

internal class NavigationRefreshLambda(
    private val fragment: NavigationPageFragment
) : (RefreshAction<Boolean?>) -> Unit {

    override fun invoke(refreshAction: RefreshAction<Boolean?>) {
        refreshAction.value ?: return

        fragment.sidebarAdapter.notifyItemRangeChanged(0, fragment.sidebarAdapter.itemCount)
    }
}
