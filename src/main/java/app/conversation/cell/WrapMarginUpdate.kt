/*
 * Applies direction-dependent horizontal margins to the given layout params in place.
 */
package app.conversation.cell

import android.widget.LinearLayout
import app.conversation.MessageDirection

internal class WrapMarginUpdate(
    private val direction: MessageDirection,
    private val inboundMargin: Int,
    private val outboundStartMargin: Int,
    private val outboundEndMargin: Int
) : (LinearLayout.LayoutParams) -> Unit {

    override fun invoke(params: LinearLayout.LayoutParams) {
        // Inbound changes only marginEnd; other directions set both, e.g. start 8 and end 16 for
        // outboundStartMargin 8 and outboundEndMargin 16.
        if (direction == MessageDirection.INBOUND) {
            params.marginEnd = inboundMargin
        } else {
            params.marginStart = outboundStartMargin
            params.marginEnd = outboundEndMargin
        }
    }
}
