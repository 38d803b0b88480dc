package app.conversation.cell

import ui.messages.MessageItem
import ui.quickreply.QuickReplyOption
import ui.quickreply.QuickReplyState

/** The quick replies of [item] as options, in the colours of the holder's theme. */
internal class QuickReplyStateMapper(
    private val item: MessageItem.QuickReply,
    private val holder: QuickReplyDelegate.QuickReplyViewHolder,
) : (QuickReplyState) -> QuickReplyState {
    override fun invoke(state: QuickReplyState): QuickReplyState = state.copy(
        options = item.replies.map { QuickReplyOption(it.id, it.text) },
        color = holder.primaryColor,
        textColor = holder.secondaryColor,
    )
}
