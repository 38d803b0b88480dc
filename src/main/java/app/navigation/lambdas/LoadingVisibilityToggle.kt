/*
 * Function object that shows the fragment's progress view for true and hides it for false or null.
 */
package app.navigation.lambdas

import android.view.View
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

internal class LoadingVisibilityToggle(private val fragment: MultiLayerNavigationFragment) :
    (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            fragment.binding.progress.visibility = View.VISIBLE
        } else {
            // GONE also removes the view from layout, so it takes no space.
            fragment.binding.progress.visibility = View.GONE
        }
    }
}
