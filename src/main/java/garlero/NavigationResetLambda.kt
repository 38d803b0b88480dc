/*
 * Callback that navigates the fragment back through FragmentNavigator when the refresh action
 * holds any non-null value, whether true or false. A null value is ignored.
 */
package garlero

import navigation.FragmentNavigator
import com.torlanix.navigationpage.NavigationPageFragment
import event.RefreshAction

internal class NavigationResetLambda(private val fragment: NavigationPageFragment) : (RefreshAction<Boolean?>) -> Unit {
    override fun invoke(refreshAction: RefreshAction<Boolean?>) {
        refreshAction.value ?: return

        FragmentNavigator.navigateBack(fragment)
    }
}
