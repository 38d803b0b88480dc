package app.conversation.cell

import ui.messages.LoadMoreStatus
import ui.messages.MessageItem
import zendesk.ui.android.common.loadmore.b_2

internal class LoadMoreStateUpdate(
    private val loadMoreItem: MessageItem.LoadMore
) : (b_2) -> b_2 {
    /**
     * Text comes from the item, b and c are kept, and each LoadMoreStatus maps one-to-one.
     */
    override fun invoke(state: b_2) = b_2(
        loadMoreItem.failedRetryText,
        state.b,
        state.c,
        when (loadMoreItem.status) {
            LoadMoreStatus.LOADING -> b_2.a_2.LOADING
            LoadMoreStatus.FAILED -> b_2.a_2.FAILED
            LoadMoreStatus.NONE -> b_2.a_2.NONE
        }
    )
}
