package app.conversation.cell

import ui.messages.MessageItem
import ui.quickreply.QuickReplyOption
import zendesk.conversationkit.android.model.MessageAction

/** A tapped quick reply option: the reply action of [item] with the option's id is sent. */
internal class QuickReplyOptionHandler(
    private val onReplyActionSelected: (MessageAction.Reply) -> Unit,
    private val item: MessageItem.QuickReply,
) : (QuickReplyOption) -> Unit {
    override fun invoke(option: QuickReplyOption) {
        item.replies.firstOrNull { it.id == option.id }?.let(onReplyActionSelected)
    }
}
