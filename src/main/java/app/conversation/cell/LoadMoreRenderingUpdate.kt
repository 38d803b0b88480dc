package app.conversation.cell

import ui.messages.MessageItem
import zendesk.ui.android.common.loadmore.a_2

internal class LoadMoreRenderingUpdate(
    private val retryHolder: MessageLoadMoreDelegate.LoadMoreViewHolder,
    private val loadMoreItem: MessageItem.LoadMore
) : (a_2) -> a_2 {

    /**
     * b is copied from the incoming rendering first so the load more state update starts from it.
     */
    override fun invoke(rendering: a_2): a_2 {
        val builder = a_2.a_3()
        builder.a_5 = rendering.a_5
        builder.b = rendering.b
        // Tapping retry calls whatever onRetry the holder has at tap time.
        builder.a_5 = RetryClickAction(retryHolder)
        builder.b = LoadMoreStateUpdate(loadMoreItem).invoke(builder.b)
        return a_2(builder)
    }
}
