/*
 * Spaces the carousel cards: each card gets itemMargin on its left, and the first and last cards
 * get the navigation-button margin on their outer side, which depends on isLeftToRight.
 */
package article.attachment.carousel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.state.ResDimen

class AttachmentCarouselItemDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    private val itemMargin = context.resources.getDimensionPixelSize(
        ResDimen.zuia_attachment_item_margin,
    )
    private val buttonMarginStart = context.resources.getDimensionPixelSize(
        ResDimen.zuia_carousel_button_margin,
    )
    private val buttonMarginEnd = context.resources.getDimensionPixelSize(
        ResDimen.zuia_carousel_button_margin,
    )

    /**
     * When false, the first card's right and the last card's left get the button margin instead.
     */
    var isLeftToRight = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return

        // Add regular margin to all items
        outRect.left = itemMargin

        // Add extra margin to the first and last items to account for the navigation buttons
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        if (isFirstItem) {
            if (isLeftToRight) outRect.left = buttonMarginStart else outRect.right = buttonMarginEnd
        }

        // A single item is both first and last, so in left-to-right it gets the button margin on
        // both sides; of three items, only position 2 gets a right offset.
        val isLastItem = parent.getChildAdapterPosition(view) == adapter.itemCount - 1
        if (isLastItem) {
            if (isLeftToRight) outRect.right = buttonMarginEnd else outRect.left = buttonMarginStart
        }
    }
}
