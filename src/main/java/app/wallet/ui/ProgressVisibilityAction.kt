/*
 * Sets the progress bar's visibility from a nullable flag: null leaves it unchanged, true shows
 * it, false applies 8.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

private class ProgressVisibilityAction(
    private val progressBar: ProgressBar
) : (Boolean?) -> Unit {

    override fun invoke(visible: Boolean?) {
        if (visible != null) {
            this.progressBar.visibility =
                if (visible) View.VISIBLE else 8
        }
    }

}
