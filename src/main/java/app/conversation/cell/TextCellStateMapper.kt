package app.conversation.cell

import android.view.ViewGroup
import android.widget.LinearLayout
import app.conversation.MessageDirection
import conversation.textcell.TextCellState
import ui.messages.MessageItem
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The bubble's place on the row for a text message: margins by direction and its widest width. The
 * state itself (text, buttons, copy menu, colours, the "can't be displayed" label) comes from
 * TextCellRenderer2 and TextCellStateUpdate before this runs, so it passes through unchanged; the
 * colour arguments are the ones those set.
 */
internal class TextCellStateMapper(
    private val textItem: MessageItem.TextMessageContainer,
    inboundColor: Int,
    outboundColor: Int,
    private val inboundMargin: Int,
    private val outboundStartMargin: Int,
    private val outboundEndMargin: Int,
    private val maxWidth: Int,
    private val textCell: TextCellView,
    actionHandler: TextMessageDelegate.MessageStatusHolder,
    actionColor: Int,
    actionTextColor: Int,
    disabledColor: Int,
    disabledTextColor: Int,
    textColor: Int,
    backgroundColor: Int,
    backgroundDrawable: Int,
) : (TextCellState) -> TextCellState {

    override fun invoke(state: TextCellState): TextCellState {
        val inbound = textItem.direction == MessageDirection.INBOUND
        (textCell.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = if (inbound) inboundMargin else outboundStartMargin
            it.marginEnd = if (inbound) 0 else outboundEndMargin
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = if (inbound) android.view.Gravity.START else android.view.Gravity.END
            textCell.layoutParams = it
        }
        textCell.messageText.maxWidth = maxWidth
        return state
    }
}
