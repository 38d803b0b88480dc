/*
 * Rebuilds an image rendering for a file message. The current rendering is copied into a builder,
 * its state is updated by FileStateUpdate using the given colours and message, and its cell click
 * is replaced with an action that passes the file's media URL to onFileClick.
 */
package app.conversation.cell

import app.conversation.imagecell.ImageRendering
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageContent

internal class FileCellRenderingUpdate(
    private val file: MessageContent.File,
    private val backgroundColor: Int,
    private val textColor: Int,
    private val fileMessage: MessageItem.FileMessageContainer,
    private val onFileClick: (String) -> Unit
) : (ImageRendering) -> ImageRendering {

    override fun invoke(
        fileRendering: ImageRendering
    ): ImageRendering = fileRendering.toBuilder()
        .applyUpdate(FileStateUpdate(file, backgroundColor, textColor, fileMessage))
        .setOnCellClicked(FileCellClickAction(onFileClick, file)).build()
}
