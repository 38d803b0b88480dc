/*
 * Shows quick reply options in the conversation list. The delegate claims QuickReply items and
 * inflates the quick reply row. It stores the theme's primary and secondary colors in the holder
 * when the holder is created. Each bind hands the quick reply view one rendering update, which
 * carries the item, the holder and the reply callback.
 */
package app.conversation.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.recycler.TypedDelegate
import com.torlanix.R
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.MessageAction
import zendesk.ui.android.conversation.quickreply.QuickReplyView

internal class QuickReplyDelegate : TypedDelegate<MessageItem, MessageItem.QuickReply>() {
    /**
     * Must be assigned before any bind; it is copied to a local and captured by the rendering
     * update.
     */
    lateinit var onReplyActionSelected: (MessageAction.Reply) -> Unit
    lateinit var theme: MessagingTheme
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_quick_reply,
            parent,
            false
        )

        // Theme colors are read here at inflation, so theme must be set before the first row is
        // created.
        return QuickReplyViewHolder(
            primaryColor = theme.primaryColor,
            itemView = itemView,
            secondaryColor = theme.secondaryColor
        )
    }

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean =
        item is MessageItem.QuickReply

    override fun onBindItem(item: MessageItem.QuickReply, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val quickReply = item
        // The cast holds because onCreateViewHolder only builds QuickReplyViewHolder.
        val viewHolder = holder as QuickReplyViewHolder

        val onReplyActionSelected = onReplyActionSelected

        viewHolder.quickReplyView.render(QuickReplyStateUpdate(quickReply, viewHolder, onReplyActionSelected))
    }

    class QuickReplyViewHolder(
        @ColorInt val primaryColor: Int,
        itemView: View,
        @ColorInt val secondaryColor: Int
    ) : RecyclerView.ViewHolder(itemView) {

        val quickReplyView: QuickReplyView = itemView.findViewById<QuickReplyView>(R.id.zma_quick_reply)!!
    }
}
