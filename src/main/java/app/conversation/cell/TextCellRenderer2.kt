/*
 * Maps a text message container to a text cell state by copying the incoming state with values for
 * one message. It takes the text from Text content and flags AI authorship. It picks text and
 * background colors from direction and status, and asks CellStateHelper for the bubble drawable
 * and the action list. Each call sets a single copy menu option and passes the colors given at
 * construction through unchanged.
 */
package app.conversation.cell

import androidx.annotation.ColorInt
import app.conversation.MessageDirection
import app.ui.ContextualMenuOption
import conversation.textcell.TextCellState
import app.conversation.ConversationStrings
import app.ui.withAlpha
import ui.messages.MessageItem
import ui.state.ResId
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.AiAuthor
import zendesk.ui.android.conversation.textcell.TextCellView

internal class TextCellRenderer2(
    private val item: MessageItem.TextMessageContainer,
    @ColorInt private val inboundTextColor: Int,
    @ColorInt private val failedTextColor: Int,
    @ColorInt private val outboundTextColor: Int,
    @ColorInt private val inboundBackgroundColor: Int,
    @ColorInt private val outboundBackgroundColor: Int,
    @ColorInt private val failedBackgroundColor: Int,
    private val textCellView: TextCellView,
    private val statusHolder: TextMessageDelegate.MessageStatusHolder,
    @ColorInt private val dalvaLixTextColor: Int,
    @ColorInt private val dalvaLixImageColor: Int,
    @ColorInt private val dalvaLixBorderColor: Int,
    @ColorInt private val actionColor: Int,
    @ColorInt private val actionTextColor: Int,
    @ColorInt private val disabledColor: Int,
    @ColorInt private val disabledTextColor: Int
) : (TextCellState) -> TextCellState {

    override fun invoke(state: TextCellState): TextCellState {
        // Non-text content gives an empty message text instead of failing; the cast repeats the
        // type check because content is read through the item a second time.
        val text = if (item.message.content is MessageContent.Text) {
            (item.message.content as MessageContent.Text).text
        } else {
            ""
        }
        // The AI disclaimer is shown only when the AiAuthor.AI flag is present.
        val isAI = item.message.author.aiAuthors.contains(AiAuthor.AI)
        val direction = item.direction
        val messageStatus = item.status

        // For outbound text only Failed differs; Pending and Sent share the outbound text color.
        val textColor = when (direction) {
            MessageDirection.INBOUND -> inboundTextColor
            MessageDirection.OUTBOUND -> if (messageStatus is MessageStatus.Failed) failedTextColor else outboundTextColor
        }

        // Unlike text, the outbound background changes with every status; for example, a pending
        // bubble uses the outbound color at 0.66 alpha.
        val backgroundColor = when (direction) {
            MessageDirection.INBOUND -> inboundBackgroundColor
            MessageDirection.OUTBOUND -> when (messageStatus) {
                is MessageStatus.Pending -> withAlpha(0.66f, outboundBackgroundColor)
                is MessageStatus.Sent -> outboundBackgroundColor
                is MessageStatus.Failed -> failedBackgroundColor
            }
        }

        // The drawable depends only on the item's shape and direction.
        val backgroundDrawable = CellStateHelper.run { backgroundDrawableFor(item.shape, direction) }

        val contentHint = item.message.content
        // Actions are derived from the raw message content, and the helper is given the view's
        // context.
        val actions = CellStateHelper.run { actionsFor(contentHint, textCellView.context) }

        // copy keeps every field of the incoming state that is not named here.
        return state.copy(
            messageText = text,
            actions = actions,
            contextualMenuOptions = listOf(
                ContextualMenuOption(
                    optionId = ResId.zuia_cell_menu_copy,
                    optionTitle = textCellView.context.getString(
                        ConversationStrings.zma_contextual_menu_copy
                    )
                )
            ),
            aiGenerated = isAI,
            dalvaLixTextColor = dalvaLixTextColor,
            dalvaLixImageColor = dalvaLixImageColor,
            dalvaLixBorderColor = dalvaLixBorderColor,
            textColor = textColor,
            backgroundColor = backgroundColor,
            backgroundDrawable = backgroundDrawable,
            actionColor = actionColor,
            actionTextColor = actionTextColor,
            disabledColor = disabledColor,
            disabledTextColor = disabledTextColor,
        )
    }
}
