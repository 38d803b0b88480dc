/*
 * Tells DiffUtil how to compare list entries: the same id means the same row, and full equality
 * decides whether that row needs rebinding.
 */
package messaging.conversations.list

import androidx.recyclerview.widget.DiffUtil
import app.conversation.ConversationListItem

internal object ConversationDiffCallback : DiffUtil.ItemCallback<ConversationListItem>() {
    override fun areItemsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean {
        return oldItem == newItem
    }
}
