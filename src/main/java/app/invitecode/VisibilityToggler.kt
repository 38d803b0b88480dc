/*
 * Keeps exactly one of two views visible. True hides the primary and shows the secondary, false
 * does the reverse, and the hidden view is GONE.
 */
package app.invitecode

import android.view.View
import kotlin.jvm.internal.Lambda

class VisibilityToggler(
    private val primaryView: View,
    private val secondaryView: View
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            primaryView.visibility = View.GONE
            secondaryView.visibility = View.VISIBLE
        } else {
            primaryView.visibility = View.VISIBLE
            secondaryView.visibility = View.GONE
        }
    }
}
