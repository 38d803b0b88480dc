/*
 * Click listener that forwards any click to the activity's back-press dispatcher, so registered
 * back callbacks run as they would for a system back press.
 */
package promotion.detail

import android.view.View
import com.torlanix.module.promotion.ui.v3.PromoteActivity

class BackClickListener(private val activity: PromoteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
