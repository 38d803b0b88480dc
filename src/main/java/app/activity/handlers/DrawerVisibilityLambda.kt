/*
 * Shows the activity's progress bar when passed true, and otherwise asks the activity to hide it;
 * a null bar is left untouched when showing.
 */
package app.activity.handlers

import android.view.View
import com.torlanix.MainActivity

class DrawerVisibilityLambda(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            activity.progressBar?.visibility = View.VISIBLE
        } else {
            activity.hideProgressBar()
        }
    }
}
