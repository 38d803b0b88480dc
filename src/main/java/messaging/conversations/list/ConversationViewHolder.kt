/*
 * Holds a conversation cell so the adapter can re-render it when binding.
 */
package messaging.conversations.list

import conversationcell.ConversationCellView

internal class ConversationViewHolder(val conversationCellView: ConversationCellView) : ListItemViewHolder(conversationCellView)
