/*
 * Turns an ImageRendering into the one for an upload in progress. The state gets the upload's uri,
 * name, size and colours, plus failed and pending flags taken from the message status, and a cell
 * tap is set that passes the whole message on.
 */
package app.conversation.cell

import android.net.Uri
import app.conversation.imagecell.ImageRendering
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/** A file cell for a file being sent: its name and size; a tap hands the message to onFileClicked. */
internal class FileUploadUpdate(
    private val upload: MessageContent.FileUpload,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val fileMessage: MessageItem.FileMessageContainer,
    private val onFileClicked: (Message) -> Unit,
) : (ImageRendering) -> ImageRendering {

    override fun invoke(rendering: ImageRendering): ImageRendering = rendering.toBuilder()
        .applyUpdate {
            // isFailed and isPending are each true only for their own status class, so a sent
            // message leaves both false.
            it.copy(
                uri = Uri.parse(upload.uri),
                fileName = upload.name,
                fileSize = upload.size,
                backgroundColor = backgroundColor,
                textColor = textColor,
                isFailed = fileMessage.status is MessageStatus.Failed,
                isPending = fileMessage.status is MessageStatus.Pending,
                frameStyle = ColorIds.imageCellState(fileMessage.shape, fileMessage.direction),
            )
        }
        .setOnCellClicked { onFileClicked(fileMessage.message) }
        .build()
}
