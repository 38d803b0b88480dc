/*
 * Produces a load-more rendering whose retry click calls the view holder's onRetry and whose state
 * is rebuilt from the load-more item.
 */
package app.conversation.cell

import ui.messages.MessageItem
import zendesk.ui.android.common.loadmore.LoadMoreRendering

internal class LoadMoreRenderingUpdate(
    private val retryHolder: MessageLoadMoreDelegate.LoadMoreViewHolder,
    private val loadMoreItem: MessageItem.LoadMore
) : (LoadMoreRendering) -> LoadMoreRendering {

    override fun invoke(rendering: LoadMoreRendering): LoadMoreRendering {
        val builder = LoadMoreRendering.Builder()
        builder.onRetryClicked = rendering.onRetryClicked
        // Copying the old state matters: LoadMoreStateUpdate keeps its progress bar and retry
        // colours and replaces only the text and status.
        builder.state = rendering.state
        builder.onRetryClicked = RetryClickAction(retryHolder)
        builder.state = LoadMoreStateUpdate(loadMoreItem).invoke(builder.state)
        return LoadMoreRendering(builder)
    }
}
