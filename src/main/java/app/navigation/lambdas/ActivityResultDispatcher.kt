/*
 * Function object that hands the fragment's current activity to an ActivityAware receiver, and
 * does nothing when the receiver is null.
 */
package app.navigation.lambdas

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.activity.ActivityAware

internal class ActivityResultDispatcher(private val fragment: MultiLayerNavigationFragment) :
    (ActivityAware?) -> Unit {
    override fun invoke(activityAware: ActivityAware?) {
        activityAware?.attachActivity(fragment.activity)
    }
}
