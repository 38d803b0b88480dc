/*
 * Handles a tap on an image message cell by checking the status of the message held in the stored
 * container, which need not be the message passed in; for any status other than Failed the branch
 * holds only a comment.
 */
package app.conversation.cell

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class FailedMessageTapHandler(
    private val holder: ImageMessageAdapterDelegate.ImageMessageViewHolder,
    private val messageItem: MessageItem.ImageMessageContainer,
    private val onMessageClicked: (Message) -> Unit
) : (Message) -> Unit {
    override fun invoke(message: Message) {
        if (messageItem.message.status !is MessageStatus.Failed) {
            // Nothing is done for messages that did not fail.
        }
    }
}
