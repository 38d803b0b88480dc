/*
 * Dispatches on a text message's status when invoked: failed messages go to onFailed, sent
 * messages go to onSent, and any other status does nothing. The string argument is ignored.
 */
package app.conversation.cell

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class MessageStatusAction(
    private val item: MessageItem.TextMessageContainer,
    private val onFailed: (Message) -> Unit,
    private val onSent: (Message) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        if (item.status is MessageStatus.Failed) {
            onFailed(item.message)
        } else if (item.status is MessageStatus.Sent) {
            onSent(item.message)
        }
    }
}
