/*
 * Function object that refreshes the captured fragment through FragmentNavigator whenever it is
 * called.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigation.FragmentNavigator
import app.refresh.RefreshAction

internal class FragmentRefresher(private val fragment: MultiLayerNavigationFragment) :
    (RefreshAction) -> Unit {
    override fun invoke(action: RefreshAction) {
        // The action argument is ignored; only the fragment is refreshed.
        FragmentNavigator.refresh(fragment)
    }
}
