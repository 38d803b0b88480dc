/*
 * Shows each MessagesDivider item as a full-width, centred TextView created in code; its text and
 * colour are set on every bind from the item and the theme.
 */
package app.conversation.cell

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.TypedDelegate
import ui.messages.MessageItem
import ui.messages.MessagingTheme

/** The divider row of the message list: the new-messages line or a time, in the theme's neutral colour. */
internal class MessagesDividerDelegate : TypedDelegate<MessageItem, MessageItem.MessagesDivider>() {

    /**
     * Must be assigned before the first bind, because reading it unset throws.
     */
    lateinit var messagingTheme: MessagingTheme

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
            }
        ) {}

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is MessageItem.MessagesDivider

    override fun onBindItem(item: MessageItem.MessagesDivider, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        (holder.itemView as TextView).apply {
            text = item.text
            // The colour is applied again on every bind, so a newly assigned theme reaches each
            // row when that row is next bound.
            setTextColor(messagingTheme.neutral)
        }
    }
}
