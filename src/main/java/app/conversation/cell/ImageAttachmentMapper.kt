/*
 * Produces an ImageState for an image cell from the image content, the row item and the supplied
 * colors. The incoming state is not read.
 */
package app.conversation.cell

import android.net.Uri
import app.ui.withAlpha
import ui.messages.MessageItem
import app.conversation.imagecell.ImageState
import app.conversation.MessageDirection
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal class ImageAttachmentMapper(
    private val image: MessageContent.Image,
    private val size: Int,
    private val item: MessageItem.ImageMessageContainer,
    private val inboundColor: Int,
    private val pendingColor: Int,
    private val failedColor: Int
) : (ImageState) -> ImageState {
    override fun invoke(state: ImageState): ImageState {
        // The fallback name is the text after the last slash, e.g. .../img/cat.png gives cat.png.
        // A URL with no slash is used whole.
        val defaultFileName = image.mediaUrl.substringAfterLast("/", image.mediaUrl)

        // Prefer the "name" query parameter of the image URI as the file name.
        val fileName = try {
            // For example, ...?name=photo.jpg yields photo.jpg; without that parameter the
            // fallback applies.
            Uri.parse(image.mediaUrl).getQueryParameter("name")
                ?: defaultFileName
        } catch (e: NullPointerException) {
            defaultFileName
        }

        val fileSize = image.mediaSize
        // Inbound images use inboundColor whatever their status. Outbound ones use pendingColor at
        // half alpha while pending and at full strength once sent, and failedColor at half alpha
        // on failure.
        val fillColor = when {
            item.direction == MessageDirection.INBOUND -> inboundColor
            else -> when (item.status) {
                is MessageStatus.Pending -> withAlpha(0.5f, pendingColor)
                is MessageStatus.Sent -> pendingColor
                is MessageStatus.Failed -> withAlpha(0.5f, failedColor)
            }
        }
        val shapeColor =
            ColorIds.imageCellState(
                item.shape,
                item.direction
            )
        return ImageState(
            fileName,
            fileSize,
            size,
            size,
            fillColor,
            shapeColor
        )
    }
}
