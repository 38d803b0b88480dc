/*
 * Builds a new load-more state that takes the retry text and status from the item and keeps the
 * current state's colours.
 */
package app.conversation.cell

import ui.messages.LoadMoreStatus
import ui.messages.MessageItem
import zendesk.ui.android.common.loadmore.LoadMoreState

internal class LoadMoreStateUpdate(
    private val loadMoreItem: MessageItem.LoadMore
) : (LoadMoreState) -> LoadMoreState {
    override fun invoke(state: LoadMoreState) = LoadMoreState(
        loadMoreItem.failedRetryText,
        state.progressBarColor,
        state.failedRetryColor,
        when (loadMoreItem.status) {
            LoadMoreStatus.LOADING -> LoadMoreState.Status.LOADING
            LoadMoreStatus.FAILED -> LoadMoreState.Status.FAILED
            LoadMoreStatus.NONE -> LoadMoreState.Status.NONE
        }
    )
}
