package app.conversation.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.TypedDelegate
import ui.messages.MessageItem
import zendesk.ui.android.common.loadmore.LoadMoreView

/**
 * The row above the oldest message while older messages load: the spinner, or the retry text after
 * a failed load, whose tap runs [onRetryClicked].
 */
internal class MessageLoadMoreDelegate : TypedDelegate<MessageItem, MessageItem.LoadMore>() {

    var onRetryClicked: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LoadMoreViewHolder(
            LoadMoreView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )

    override fun isForItem(item: MessageItem, items: List<MessageItem>): Boolean = item is MessageItem.LoadMore

    override fun onBindItem(item: MessageItem.LoadMore, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        val h = holder as LoadMoreViewHolder
        h.onRetry = onRetryClicked
        h.loadMoreView.render(LoadMoreRenderingUpdate(h, item))
    }

    /** The load-more row; [onRetry] is what its retry tap runs. */
    class LoadMoreViewHolder(val loadMoreView: LoadMoreView) : RecyclerView.ViewHolder(loadMoreView) {
        var onRetry: (() -> Unit)? = null
    }
}
