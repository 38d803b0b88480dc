/*
 * Renders a message log as a lazily composed vertical list in which text messages become padded
 * bubbles pushed to one side, while quick replies and every other item kind compose nothing.
 * MessageLogs walks the items and hands each text container, with the three shared colors, to
 * TextMessageContent, which picks alignment and bubble colors from the message direction before
 * calling MessageText.
 */
package compose.messagelog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.conversation.MessageDirection
import app.ui.messagetext.MessageText
import collections.StableList
import resources.ZendeskResourceIds
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageContent

/**
 * Displays a list of [MessageItem]s using the appropriate Composables.
 */
@Composable
internal fun MessageLogs(
    messageLogs: StableList<out MessageItem>,
    backgroundColor: Color,
    textColor: Color,
    metaColor: Color,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        // Rows are composed as they scroll into view, and with no key argument each row is
        // identified by its position in messageLogs.
        items(messageLogs) { messageLog ->
            when (messageLog) {
                is MessageItem.TextMessageContainer -> {
                    // The colors are forwarded unchanged; any per-direction swapping happens
                    // inside TextMessageContent.
                    TextMessageContent(messageLog, backgroundColor, textColor, metaColor)
                }

                is MessageItem.QuickReply -> {
                    // Not rendered here
                }

                else -> Unit
            }
        }
    }
}

/**
 * Displays [MessageItem.TextMessageContainer] content.
 */
@Composable
internal fun TextMessageContent(
    messageLog: MessageItem.TextMessageContainer,
    backgroundColor: Color,
    textColor: Color,
    metaColor: Color,
    modifier: Modifier = Modifier
) {
    // Both horizontal sides use the horizontal padding resource and both vertical sides use the
    // vertical one; fillMaxWidth gives the column the full remaining width so the horizontal
    // alignment can push the bubble to a side.
    Column(
        modifier = modifier.padding(
            dimensionResource(ZendeskResourceIds.zma_message_horizontal_padding),
            dimensionResource(ZendeskResourceIds.zma_message_vertical_padding),
            dimensionResource(ZendeskResourceIds.zma_message_horizontal_padding),
            dimensionResource(ZendeskResourceIds.zma_message_vertical_padding)
        ).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = when (messageLog.direction) {
            // Only INBOUND aligns to the start; any other direction, including outbound, aligns to
            // the end.
            MessageDirection.INBOUND -> Alignment.Start
            else -> Alignment.End
        }
    ) {
        // The content is cast without a check, so a text container whose content is not
        // MessageContent.Text throws ClassCastException here.
        val text = (messageLog.message.content as MessageContent.Text).text
        // Outbound bubbles invert the palette: textColor fills the bubble and backgroundColor is
        // used for text and meta text. Inbound bubbles use the colors as passed.
        MessageText(
            text = text,
            direction = messageLog.direction,
            shape = messageLog.shape,
            backgroundColor = if (messageLog.direction == MessageDirection.INBOUND) backgroundColor else textColor,
            textColor = if (messageLog.direction == MessageDirection.INBOUND) textColor else backgroundColor,
            linkColor = if (messageLog.direction == MessageDirection.INBOUND) metaColor else backgroundColor
        )
    }
}
