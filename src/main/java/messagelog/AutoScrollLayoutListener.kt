/*
 * On each layout change, while h of the message log view is false, scrolls a vertically to follow
 * how far the bottom edge moved.
 */
package messagelog

import android.view.View
import kotlin.math.abs
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

internal class AutoScrollLayoutListener(
    private val messageLogView: MessageLogView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Static field read whose value is not used
        MessageLogView.k
        with(messageLogView) {
            if (h.not()) {
                // Positive when the bottom moved up, negative when it moved down.
                val changeBottom = oldBottom - bottom
                val isHeightChange = abs(changeBottom) > 0
                if (isHeightChange) {
                    val bottomDelta = abs(changeBottom)
                    // Example: the bottom goes from 800 to 900, so changeBottom is -100; if g
                    // holds 40 or -40, the scroll uses that smaller value as it stands.
                    if (changeBottom < 0 && abs(g.get()) < bottomDelta) {
                        a.scrollBy(0, g.get())
                    } else {
                        // Otherwise scroll by the full distance, in the direction of the move.
                        a.scrollBy(0, changeBottom)
                    }
                }
            }
        }
    }
}
