/*
 * Click handler for a file-upload cell that acts on the stored item's message status. A failed
 * message is handed back to onRetry, a sent one has its upload uri opened as an image link through
 * the LinkOpener, and any other status does nothing.
 */
package app.conversation.cell

import messaging.LinkOpener
import link.LinkSource
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

internal class FileUploadStatusHandler(
    private val item: MessageItem.FileMessageContainer,
    private val onRetry: (Message) -> Unit,
    private val mediaHandler: LinkOpener,
    private val upload: MessageContent.FileUpload
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Inside run, status and message resolve against the stored item and not against the click
        // argument.
        item.run {
            when (status) {
                is MessageStatus.Failed -> onRetry.invoke(message)
                is MessageStatus.Sent -> mediaHandler.openLink(upload.uri, LinkSource.IMAGE)
                else -> Unit
            }
        }
    }
}
