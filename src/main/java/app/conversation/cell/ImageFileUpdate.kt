package app.conversation.cell

import app.conversation.imagecell.ImageRendering
import messaging.LinkOpener
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent

/**
 * An image cell for an image file being sent ([FileUploadStateUpdate]); a failed one takes the failed
 * colour, and a tap retries a failed message or opens a sent one ([FileUploadStatusHandler]).
 */
internal class ImageFileUpdate(
    private val upload: MessageContent.FileUpload,
    private val fileMessage: MessageItem.FileMessageContainer,
    private val backgroundColor: Int,
    private val failedBackgroundColor: Int,
    private val textColor: Int,
    private val onFailedMessageClicked: (Message) -> Unit,
    private val linkOpener: LinkOpener,
) : (ImageRendering) -> ImageRendering {

    override fun invoke(rendering: ImageRendering): ImageRendering = rendering.toBuilder().apply {
        state = FileUploadStateUpdate(upload, fileMessage, state.width, state.height, state.padding).invoke(state).let {
            it.copy(backgroundColor = if (it.isFailed) failedBackgroundColor else backgroundColor, textColor = textColor)
        }
        onLinkClicked = FileUploadStatusHandler(fileMessage, onFailedMessageClicked, linkOpener, upload)
    }.build()
}
