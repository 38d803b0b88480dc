/*
 * Adds horizontal insets to RecyclerView items: a wider gap at the outer edges and a narrower gap
 * between neighbours.
 */
package app.productcard2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import uikit.DpUtil

@StabilityInferred(parameters = 0)
class ItemSpacingDecoration(
    context: Context,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Both gaps are converted from dp to pixels once, at construction, with the context's display
     * metrics.
     */
    private val innerGap = DpUtil.dpToPx(10F, context.resources.displayMetrics)
    private val edgeGap = DpUtil.dpToPx(15F, context.resources.displayMetrics)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Only the first item gets a left inset; every other item relies on its neighbour's right
        // inset for spacing.
        if (position == 0) {
            outRect.left = edgeGap
        }
        // Position spanCount - 1 counts as the last item, so with spanCount 4 position 3 gets
        // edgeGap and positions 0 to 2 get innerGap.
        if (parent.getChildAdapterPosition(view) == spanCount - 1) {
            outRect.right = edgeGap
        } else {
            outRect.right = innerGap
        }
    }
}
