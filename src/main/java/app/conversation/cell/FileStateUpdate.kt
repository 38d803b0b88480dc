/*
 * Fills an existing ImageState from a file message and keeps every field it doesn't set; only the
 * frame drawable depends on the message's shape and direction.
 */
package app.conversation.cell

import android.net.Uri
import app.conversation.imagecell.ImageState
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageContent

/** A file cell's state from a file message: its link, name and size in the cell's colours. */
internal class FileStateUpdate(
    private val file: MessageContent.File,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val fileMessage: MessageItem.FileMessageContainer,
) : (ImageState) -> ImageState {

    /**
     * When altText is empty, the name falls back to the last path segment of the media URL; for
     * example, a URL ending in /docs/report.pdf gives report.pdf.
     */
    override fun invoke(state: ImageState): ImageState = state.copy(
        uri = Uri.parse(file.mediaUrl),
        fileName = file.altText.ifEmpty { file.mediaUrl.substringAfterLast("/") },
        fileSize = file.mediaSize,
        accessibilityText = file.text,
        backgroundColor = backgroundColor,
        textColor = textColor,
        frameStyle = ColorIds.imageCellState(fileMessage.shape, fileMessage.direction),
    )
}
