/*
 * Keeps the footer view and a nullable retry callback that the adapter invokes with the bound
 * item.
 */
package messaging.conversations.list

import app.conversation.ConversationListItem
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class LoadMoreViewHolder(val loadMoreView: LoadMoreView, val onRetryClicked: ((ConversationListItem.LoadMore) -> Unit)?) : ListItemViewHolder(loadMoreView)
