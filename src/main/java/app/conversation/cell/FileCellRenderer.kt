/*
 * Rebuilds an image rendering for a message item: it picks a background color from the item's
 * direction and status, maps the existing state through ImageAttachmentMapper with that color and
 * the size limits, and installs ImageActionHandler as the link-click callback. The result comes
 * from build() on a builder seeded by toBuilder().
 */
package app.conversation.cell

import app.conversation.MessageDirection
import app.conversation.imagecell.ImageRendering
import app.ui.withAlpha
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal class FileCellRenderer(
    private val imageItem: MessageItem.ImageMessageContainer,
    private val inboundMargin: Int,
    private val outboundMargin: Int,
    private val image: MessageContent.Image,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val padding: Int,
    private val onUriClicked: (String) -> Unit,
    private val onMessageClicked: (Message) -> Unit,
) : (ImageRendering) -> ImageRendering {

    override fun invoke(fileRendering: ImageRendering): ImageRendering {
        // Inbound items use inboundMargin and sent outbound items use outboundMargin; everything
        // else, such as a pending or failed outbound item, uses outboundMargin passed through
        // withAlpha at 0.5.
        val messageBackgroundColor = if (imageItem.direction == MessageDirection.INBOUND) {
            inboundMargin
        } else if (imageItem.direction == MessageDirection.OUTBOUND && imageItem.status is MessageStatus.Sent) {
            outboundMargin
        } else {
            withAlpha(0.5f, outboundMargin)
        }

        return fileRendering.toBuilder().apply {
            state = ImageAttachmentMapper(
                image,
                messageBackgroundColor,
                imageItem,
                maxWidth,
                maxHeight,
                padding,
            ).invoke(state)
            onLinkClicked = ImageActionHandler(
                imageItem,
                onUriClicked,
                image,
                onMessageClicked,
            )
        }.build()
    }
}
