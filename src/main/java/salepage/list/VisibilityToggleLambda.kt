/*
 * Shows the view when true and uses GONE otherwise, so hidden views take no layout space.
 */
package salepage.list

import android.view.View

class VisibilityToggleLambda(
    private val view: View,
) : (Boolean) -> Unit {
    override operator fun invoke(isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
