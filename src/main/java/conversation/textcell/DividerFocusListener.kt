package conversation.textcell

import android.view.View
import app.ui.createStrokedBackground
import ui.state.ResDimen
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * Applies a stroked background to the message text while focused,
 * and restores the message container colors when focus is lost.
 */
internal class DividerFocusListener(private val cell: TextCellView, private val dividerSize: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // A stroked background is only built when a drawable resource is set.
            val hasDivider = cell.rendering.state.backgroundDrawable != null
            /*create a new background*/
            val newBackground = if (hasDivider) {
                    cell.messageText.createStrokedBackground(
                        cell.rendering.state.backgroundDrawable!!,
                        ResDimen.zuia_divider_size,
                        dividerSize,
                    )
            } else {
                // Without a drawable, focus clears the text background until focus is lost.
                null
            }
            /*tint the background, if needed*/
            cell.rendering.state.backgroundColor?.let { backgroundColor -> newBackground?.setColor(backgroundColor) }

            cell.messageText.background = newBackground
        } else {
            /* reset background/state */
            cell.restoreMessageContainerColors()
        }
    }
}
