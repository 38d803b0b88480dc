/*
 * Adds a gap after each basket item as RecyclerView lays the items out.
 */
package promotebasket

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uikit.DpUtil

/** Spaces the basket's row of items 8dp apart. */
class BasketItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The value is converted from dp with the view's display metrics, so the gap stays 8dp at
        // any density. The other sides stay at zero.
        outRect.right = DpUtil.dpToPx(8f, view.resources.displayMetrics)
    }
}
