package app.conversation.cell

import android.view.ViewGroup
import android.widget.LinearLayout
import app.conversation.MessageDirection
import app.conversation.ConversationStrings
import app.ui.ContextualMenuOption
import conversation.textcell.TextCellState
import ui.messages.MessageItem
import ui.state.ResId
import zendesk.conversationkit.android.model.MessageContent
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The text cell's state for a text message: its text (or the "can't be displayed" label for a kind
 * the cell can't show), its buttons, the copy menu, the colours the delegate chose for its direction
 * and status, and the bubble's place (margins, widest width) on the row.
 */
internal class TextCellStateMapper(
    private val textItem: MessageItem.TextMessageContainer,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val inboundMargin: Int,
    private val outboundStartMargin: Int,
    private val outboundEndMargin: Int,
    private val maxWidth: Int,
    private val textCell: TextCellView,
    private val actionHandler: TextMessageDelegate.MessageStatusHolder,
    private val actionColor: Int,
    private val actionTextColor: Int,
    private val disabledColor: Int,
    private val disabledTextColor: Int,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val backgroundDrawable: Int,
) : (TextCellState) -> TextCellState {

    override fun invoke(state: TextCellState): TextCellState {
        val content = textItem.message.content
        val context = textCell.context
        val text = (content as? MessageContent.Text)?.text
            ?: context.getString(ConversationStrings.zma_conversation_message_label_cant_be_displayed)
        val actions = CellStateHelper.actionsFor(content, context)
        val inbound = textItem.direction == MessageDirection.INBOUND
        (textCell.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.marginStart = if (inbound) inboundMargin else outboundStartMargin
            it.marginEnd = if (inbound) 0 else outboundEndMargin
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = if (inbound) android.view.Gravity.START else android.view.Gravity.END
            textCell.layoutParams = it
        }
        textCell.messageText.maxWidth = maxWidth
        return state.copy(
            messageText = text,
            actions = actions,
            contextualMenuOptions = listOf(
                ContextualMenuOption(ResId.zuia_cell_menu_copy, context.getString(ConversationStrings.zma_contextual_menu_copy))
            ),
            textColor = textColor,
            backgroundColor = if (content is MessageContent.Text) backgroundColor else if (inbound) inboundColor else outboundColor,
            backgroundDrawable = backgroundDrawable,
            actionColor = actionColor,
            actionTextColor = actionTextColor,
            disabledColor = disabledColor,
            disabledTextColor = disabledTextColor,
        )
    }
}
