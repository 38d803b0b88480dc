/*
 * Shows the progress bar for true and, for false, sets it to GONE so it takes no layout space.
 */
package app.invitecode

import android.view.View
import android.widget.ProgressBar
import kotlin.jvm.internal.Lambda

class ProgressBarVisibilityBinder(
    private val progressBar: ProgressBar
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        progressBar.visibility = if (it) View.VISIBLE else View.GONE
    }
}
