/*
 * Click callback that hands the file's media URL to the supplied onFileClicked handler.
 */
package app.conversation.cell

import zendesk.conversationkit.android.model.MessageContent

internal class FileCellClickAction(
    private val onFileClicked: (String) -> Unit,
    private val file: MessageContent.File
) : () -> Unit {

    override fun invoke() = onFileClicked(file.mediaUrl)
}
