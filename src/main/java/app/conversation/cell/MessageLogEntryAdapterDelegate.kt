/*
 * Adapter delegate that shows the typing indicator row in the message list. It claims only
 * TypingIndicatorContainer items and inflates the shared message container layout. On bind it
 * hides the receipt and the label, replaces the content with a newly built typing indicator view
 * and shows the item's avatar. messagingTheme must be assigned before the first view holder is
 * created, because it is lateinit and every holder receives it.
 */
package app.conversation.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.TypedDelegate
import com.torlanix.R
import app.typing.TypingIndicatorRendering
import app.typing.TypingIndicatorRenderingUpdates
import app.typing.TypingIndicatorView
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import ui.state.ResLayout
import ui.state.ResStyle
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class MessageLogEntryAdapterDelegate : TypedDelegate<MessageItem, MessageItem.TypingIndicatorContainer>() {
    /**
     * Read in onCreateViewHolder and in onBindItem; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messagingTheme: MessagingTheme

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container, parent, false
        )
        return MessageLogEntryViewHolder(view, messagingTheme)
    }

    override fun isForItem(item: MessageItem, items: List<MessageItem>) =
        item is MessageItem.TypingIndicatorContainer

    override fun onBindItem(
        item: MessageItem.TypingIndicatorContainer,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val h = holder as MessageLogEntryViewHolder

        with(h) {
            receiptView.visibility = View.GONE
            messageLabel.visibility = View.GONE
            contentContainer.run {
                // Holders are recycled, so earlier content views are cleared first; without this
                // the container would gain another indicator on every bind.
                removeAllViews()
                val typingIndicatorView = context.let {
                    TypingIndicatorView(it)
                        .apply { rendering = TypingIndicatorRendering() }
                        .apply {
                            // The style overlay is applied to the context theme before inflating,
                            // so the cell layout resolves its attributes from that overlay.
                            it.theme.applyStyle(
                                ResStyle.ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle, false
                            )
                            View.inflate(
                                it, ResLayout.zuia_view_typing_indicator_cell, this
                            )
                        }
                }.apply { render(TypingIndicatorRenderingUpdates.Empty) }
                    .apply { render(TypingIndicatorRenderingUpdate(messagingTheme)) }
                addView(typingIndicatorView)
                // Wrap width so the content area is only as wide as the indicator, then request a
                // layout pass so the change takes effect.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
            avatarView.render(AvatarRenderingUpdate(item.avatarUrl, h))
            avatarView.visibility = View.VISIBLE
        }
    }

    class MessageLogEntryViewHolder(
        itemView: View,
        val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created rather
         * than later at bind.
         */
        val messageLabel = itemView.findViewById<TextView>(R.id.zma_message_label)!!
        val avatarView = itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)!!
        val contentContainer = itemView.findViewById<LinearLayout>(R.id.zma_message_content)!!
        val receiptView: MessageReceiptView = itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
    }
}
