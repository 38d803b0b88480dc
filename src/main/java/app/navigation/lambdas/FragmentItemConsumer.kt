/*
 * Function object that forwards each NavigationEvent to the fragment's static handler.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import garlero.NavigationEvent

internal class FragmentItemConsumer(private val fragment: MultiLayerNavigationFragment) :
    (NavigationEvent?) -> Unit {
    override fun invoke(event: NavigationEvent?) {
        // Callers must not pass null, because the !! assertion throws NullPointerException.
        MultiLayerNavigationFragment.handleNavigationEvent(fragment, event!!)
    }
}
