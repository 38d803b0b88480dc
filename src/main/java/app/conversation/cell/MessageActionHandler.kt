/*
 * Routes a string event for a text message by status: non-failed items forward the string to
 * onText, while failed items hand their message to onFailedMessage and drop the string.
 */
package app.conversation.cell

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class MessageActionHandler(
    private val item: MessageItem.TextMessageContainer,
    private val onText: (String) -> Unit,
    private val onFailedMessage: (Message) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        if (item.status !is MessageStatus.Failed) {
            onText(it)
        } else {
            onFailedMessage(item.message)
        }
    }
}
