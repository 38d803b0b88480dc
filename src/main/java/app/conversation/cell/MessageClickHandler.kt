/*
 * Serves as a message-click callback whose check reads the status of the wrapped text item's
 * message.
 */
package app.conversation.cell

import messagelog.DefaultCallbacks
import app.conversation.cell.TextMessageDelegate.MessageStatusHolder
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class MessageClickHandler(
    private val statusHolder: MessageStatusHolder,
    private val textItem: MessageItem.TextMessageContainer,
    private val onMessageClicked: (Message) -> Unit,
) : (Message) -> Unit {

    override fun invoke(it: Message) {
        // The Message argument is not consulted; only textItem's message status decides whether
        // this branch runs.
        if (textItem.message.status !is MessageStatus.Failed) {
            DefaultCallbacks.onReplyClick
        }
    }
}
