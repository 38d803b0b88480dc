/*
 * Adds vertical spacing around card rows, converting dp to pixels with the context's display
 * metrics. The first row gets a 20 dp gap above it, the rows after it get 10 dp, and the last row
 * also gets 40 dp below it.
 */
package brivanor.cardbind

import android.content.Context
import android.graphics.Rect
import android.view.View
import uikit.DpUtil
import androidx.recyclerview.widget.RecyclerView

class CardListItemDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Only a ForgottenCardAdapter exposes the item list needed to find the last row, so any
        // other adapter gets no offsets.
        if (adapter !is ForgottenCardAdapter) {
            return
        }
        // The first matching branch wins, so with a single item, position 0 gets only the 20 dp
        // top and no bottom space.
        when (position) {
            0 -> {
                outRect.top = DpUtil.dpToPx(20f, context.resources.displayMetrics)
            }

            adapter.items.size - 1 -> {
                outRect.top = DpUtil.dpToPx(10f, context.resources.displayMetrics)
                outRect.bottom = DpUtil.dpToPx(40f, context.resources.displayMetrics)
            }

            else -> {
                outRect.top = DpUtil.dpToPx(10f, context.resources.displayMetrics)
            }
        }
    }
}
