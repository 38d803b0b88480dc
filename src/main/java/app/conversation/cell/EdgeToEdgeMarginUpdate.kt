/*
 * Applies direction-dependent horizontal margins to the given layout params in place, returning
 * nothing.
 */
package app.conversation.cell

import android.widget.LinearLayout
import app.conversation.MessageDirection

internal class EdgeToEdgeMarginUpdate(
    private val direction: MessageDirection,
    private val inboundMargin: Int,
    private val outboundStartMargin: Int,
    private val outboundEndMargin: Int
) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        // Inbound sets only marginEnd and keeps marginStart; any other direction sets both, so 8
        // and 16 give start 8 and end 16.
        if (direction == MessageDirection.INBOUND) {
            params.marginEnd = inboundMargin
        } else {
            params.marginStart = outboundStartMargin
            params.marginEnd = outboundEndMargin
        }
    }
}
