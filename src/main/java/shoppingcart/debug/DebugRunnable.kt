/*
 * Runs one of two deferred UI actions on a target object and casts the target to the type that the
 * kind needs. A target of the wrong type for its kind throws ClassCastException when the runnable
 * runs.
 */
package shoppingcart.debug

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import expandable.ExpandableTextController

// Kind 0 shows the debug bottom sheet; any other kind toggles the ellipsis indicator of the text.
internal class DebugRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ShoppingCartDebugFragment
                fragment.bottomSheetDialog?.let {
                    it.setVisibility(View.VISIBLE)
                    // This step runs only when the fragment has a dialog. It makes the sheet
                    // visible and sets it to its collapsed peek state.
                    it.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            else -> {
                val controller = target as ExpandableTextController
                // Checks the last line for ellipsized characters. If the text has no layout yet,
                // the count defaults to 0 and the indicator is hidden.
                if (controller.contentView().layout?.getEllipsisCount(controller.contentView().lineCount - 1) ?: 0 > 0) {
                    controller.ellipsisView.value.visibility = View.VISIBLE
                } else {
                    controller.ellipsisView.value.visibility = View.GONE
                }
            }
        }
    }
}
