/*
 * Rebuilds a text cell rendering whose state is replaced by the cannot-be-displayed update,
 * leaving other builder fields as toBuilder produced them, and wraps the builder in a new
 * TextCellRendering.
 */
package app.conversation.cell

import conversation.textcell.TextCellRendering
import ui.messages.MessageItem
import zendesk.ui.android.conversation.textcell.TextCellView

internal class TextCellStateUpdate(
    private val textCell: TextCellView,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val textItem: MessageItem.TextMessageContainer,
) : (TextCellRendering) -> TextCellRendering {

    override fun invoke(textCellRendering: TextCellRendering): TextCellRendering {
        return textCellRendering.toBuilder().apply {
            state = CantDisplayLabelUpdate(textCell, inboundColor, outboundColor, textItem).invoke(state)
        }.let { TextCellRendering(it) }
    }
}
