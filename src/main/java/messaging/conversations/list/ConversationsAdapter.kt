/*
 * Turns conversation list items into RecyclerView rows of two kinds: conversation cells and a
 * load-more footer. getItemViewType maps each item's subtype to a ViewType ordinal.
 * onCreateViewHolder maps that ordinal back to a view and holder, and onBindViewHolder casts the
 * item to the matching subtype and renders it. The click lambdas read the mutable callback
 * properties when a click happens, so reassigning those properties also affects rows that already
 * exist.
 */
package messaging.conversations.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.conversation.ConversationListItem
import conversationcell.ConversationCellView
import conversationslist2.ConversationItemFactory
import zendesk.ui.android.common.loadmore.LoadMoreState
import zendesk.ui.android.common.loadmore.LoadMoreView

internal class ConversationsAdapter : ListAdapter<ConversationListItem, ListItemViewHolder>(ConversationDiffCallback) {

    /**
     * The owner replaces these; until then the defaults do nothing, so early clicks are dropped.
     */
    internal var onConversationClicked: (ConversationListItem.ConversationItem) -> Unit = {}
    internal var onLoadMoreClicked: (ConversationListItem.LoadMore) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        // viewType is an ordinal produced by getItemViewType, so it indexes straight into the enum
        // values.
        return when (ViewType.values()[viewType]) {
            ViewType.CONVERSATION -> {
                val cellView = ConversationCellView(parent.context)
                    .apply { render(ConversationItemFactory.toConversationItem(null, parent) { onConversationClicked(it) }) }
                ConversationViewHolder(cellView)
            }

            ViewType.LOAD_MORE -> {
                // Wraps onLoadMoreClicked so the holder calls whichever callback is current at
                // click time, not the one set at creation.
                val onLoadMoreViewClicked: (ConversationListItem.LoadMore) -> Unit = { loadMore ->
                    onLoadMoreClicked(loadMore)
                }
                val loadMoreView = LoadMoreView(
                    parent.context
                ).apply {
                    // Full width, with height sized to the footer's content.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                LoadMoreViewHolder(loadMoreView, onLoadMoreViewClicked)
            }
        }
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        // The holder type decides the cast, and it matches because getItemViewType chose the
        // holder from the same item's subtype.
        if (holder is ConversationViewHolder) {
            val item = getItem(position) as ConversationListItem.ConversationItem
            holder.conversationCellView.render(ConversationItemFactory.toConversationItem(
                item,
                holder.itemView
            ) { onConversationClicked(it) })
        }
        if (holder is LoadMoreViewHolder) {
            val loadMore = getItem(position) as ConversationListItem.LoadMore
            // Updates the existing rendering rather than replacing it, copying the item's text and
            // colours and mapping its status one to one.
            holder.loadMoreView.render { loadMoreRendering ->
                loadMoreRendering.toBuilder()
                    .onRetryClicked { holder.onRetryClicked?.invoke(loadMore) }
                    .state { state ->
                        state.copy(
                            text = loadMore.retryText,
                            progressBarColor = loadMore.progressBarColor,
                            failedRetryColor = loadMore.failedRetryTextColor,
                            status = when (loadMore.status) {
                                ConversationListItem.LoadMoreStatus.LOADING -> LoadMoreState.Status.LOADING
                                ConversationListItem.LoadMoreStatus.FAILED -> LoadMoreState.Status.FAILED
                                ConversationListItem.LoadMoreStatus.NONE -> LoadMoreState.Status.NONE
                            }
                        )
                    }
                    .build()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // NO_POSITION is returned unchanged rather than passed to getItem.
        if (position == RecyclerView.NO_POSITION) {
            return position
        }
        // The when has no else branch and covers both subtypes, so adding a subtype requires a new
        // ViewType here too.
        return when (getItem(position)) {
            is ConversationListItem.ConversationItem -> ViewType.CONVERSATION.ordinal
            is ConversationListItem.LoadMore -> ViewType.LOAD_MORE.ordinal
        }
    }
}
