/*
 * Fills an image cell state from file-upload content. The upload's uri string is parsed and used
 * for both the image and the thumbnail, and the upload name becomes the file name. Failure and
 * pending flags follow the message status, and the caller's pixel sizes and a frame style chosen
 * from the message's shape and direction are applied.
 */
package app.conversation.cell

import android.net.Uri
import app.conversation.imagecell.ImageState
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal class FileUploadStateUpdate(
    private val fileUpload: MessageContent.FileUpload,
    private val message: MessageItem.FileMessageContainer,
    private val widthPx: Int,
    private val heightPx: Int,
    private val paddingPx: Int
) : (ImageState) -> ImageState {

    /**
     * Any status other than Failed or Pending, Sent for example, leaves both isFailed and
     * isPending false.
     */
    override fun invoke(
        state: ImageState
    ) = state.copy(
        uri = Uri.parse(fileUpload.uri),
        thumbnail = Uri.parse(fileUpload.uri),
        fileName = fileUpload.name,
        isFailed = message.status is MessageStatus.Failed,
        isPending = message.status is MessageStatus.Pending,
        width = widthPx, height = heightPx, padding = paddingPx,
        frameStyle = ColorIds.imageCellState(message.shape, message.direction)
    )
}
