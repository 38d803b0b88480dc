/*
 * Adapts a quick reply rendering to one item. Invoking it copies the incoming rendering through
 * its builder, maps the item and holder into new state, and wraps the reply callback with the item
 * so that option clicks know their source.
 */
package app.conversation.cell

import ui.messages.MessageItem
import ui.quickreply.QuickReplyRendering
import zendesk.conversationkit.android.model.MessageAction

internal class QuickReplyStateUpdate(
    private val item: MessageItem.QuickReply,
    private val holder: QuickReplyDelegate.QuickReplyViewHolder,
    private val onReplyActionSelected: (MessageAction.Reply) -> Unit
) : (QuickReplyRendering) -> QuickReplyRendering {

    override fun invoke(quickReplyRendering: QuickReplyRendering): QuickReplyRendering {
        // Keeps the current rendering, replacing its state and its reply callback for this item
        return quickReplyRendering.toBuilder()
            .state(QuickReplyStateMapper(item, holder))
            .onOptionClicked(QuickReplyOptionHandler(onReplyActionSelected, item))
            .build()
    }
}
