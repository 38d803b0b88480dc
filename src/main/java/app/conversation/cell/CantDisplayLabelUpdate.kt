/*
 * Rewrites a text cell state for content that cannot be displayed: the localized label becomes its
 * content description, and its background, disabled background and side border colors are
 * recomputed while other fields are kept by copy.
 */
package app.conversation.cell

import app.conversation.ConversationStrings
import conversation.textcell.TextCellState
import app.ui.withAlpha
import ui.messages.MessageItem
import zendesk.ui.android.conversation.textcell.TextCellView

internal class CantDisplayLabelUpdate(
    private val textCell: TextCellView,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val textItem: MessageItem.TextMessageContainer,
) : (TextCellState) -> TextCellState {

    override fun invoke(state: TextCellState): TextCellState {
        val label = textCell.context.getString(ConversationStrings.zma_conversation_message_label_cant_be_displayed)
        val background = inboundColor
        // The disabled background is outboundColor at 0.5 alpha, while the normal background is
        // inboundColor whatever the message direction.
        val backgroundDisabled = withAlpha(0.5f, outboundColor)

        return state.copy(
            contentDescription = label,
            backgroundColor = background,
            backgroundColorDisabled = backgroundDisabled,
            sideBorderColor = ColorIds.labelColor(textItem.shape, textItem.direction),
        )
    }
}
