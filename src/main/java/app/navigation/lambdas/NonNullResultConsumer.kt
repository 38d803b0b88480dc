/*
 * Function object that passes each non-null NavigationResult to the fragment's static handler. A
 * null result is dropped silently.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.navigation.NavigationResult

internal class NonNullResultConsumer(private val fragment: MultiLayerNavigationFragment) :
    (NavigationResult?) -> Unit {
    override fun invoke(navigationResult: NavigationResult?) {
        navigationResult?.let { MultiLayerNavigationFragment.handleNavigationResult(fragment, it) }
    }
}
