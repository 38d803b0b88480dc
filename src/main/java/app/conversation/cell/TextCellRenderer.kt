/*
 * Rebuilds a text cell rendering for a text message item: the current state is mapped through
 * TextCellStateMapper with the colors, margins, width and view passed in, then the click,
 * long-click, action-button, copy and postback callbacks are replaced by wrappers around the
 * supplied callbacks. A new TextCellRendering is constructed from the modified builder.
 */
package app.conversation.cell

import app.conversation.cell.TextMessageDelegate.MessageStatusHolder
import conversation.textcell.TextCellRendering
import messaging.LinkOpener
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.ui.android.conversation.textcell.TextCellView

internal class TextCellRenderer(
    private val textItem: MessageItem.TextMessageContainer,
    private val inboundColor: Int,
    private val outboundColor: Int,
    private val inboundMargin: Int,
    private val outboundStartMargin: Int,
    private val outboundEndMargin: Int,
    private val maxWidth: Int,
    private val textCell: TextCellView,
    private val actionHandler: MessageStatusHolder,
    private val actionColor: Int,
    private val actionTextColor: Int,
    private val disabledColor: Int,
    private val disabledTextColor: Int,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val backgroundDrawable: Int,
    private val onMessageClicked: (Message) -> Unit,
    private val onMessageLongClicked: (Message) -> Unit,
    private val onUriClicked: (String) -> Unit,
    private val linkOpener: LinkOpener,
    private val onCopyText: (String) -> Unit,
    private val onPostbackClicked: (String, String) -> Unit,
) : (TextCellRendering) -> TextCellRendering {

    override fun invoke(textCellRendering: TextCellRendering): TextCellRendering {
        return textCellRendering.toBuilder().apply {
            // state here is the builder's copy from toBuilder(), so the mapping starts from the
            // incoming rendering's state.
            state = TextCellStateMapper(
                textItem,
                inboundColor,
                outboundColor,
                inboundMargin,
                outboundStartMargin,
                outboundEndMargin,
                maxWidth,
                textCell,
                actionHandler,
                actionColor,
                actionTextColor,
                disabledColor,
                disabledTextColor,
                textColor,
                backgroundColor,
                backgroundDrawable,
            ).invoke(state)

            // Both link wrappers take textItem and onMessageClicked; only the long-click one uses
            // onUriClicked, and only the click one uses onMessageLongClicked.
            onLinkClicked = MessageStatusAction(
                textItem,
                onMessageClicked,
                onMessageLongClicked,
            )

            onLinkLongClicked = MessageActionHandler(
                textItem,
                onUriClicked,
                onMessageClicked,
            )

            onActionButtonClicked = LinkSourceHandler(
                actionHandler,
                linkOpener,
            )

            // Inside apply, a bare onCopyText would resolve to the builder's property, so the
            // qualified reference picks this renderer's constructor callback.
            onCopyText = StringCallbackWrapper(this@TextCellRenderer.onCopyText)

            onPostbackButtonClicked = ConversationScreenRendering(onPostbackClicked)
        }.let { TextCellRendering(it) }
    }
}
