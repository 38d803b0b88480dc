/*
 * Watches the list's scrolling. It invokes the rendering's retry callback when the last
 * conversation is fully visible. It also advances the list view's shared scroll state through
 * compareAndSet steps, so only expected transitions take effect.
 */
package messaging.conversations.list

import androidx.recyclerview.widget.RecyclerView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

internal class ConversationsScrollListener(private val listView: ConversationsListView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With five conversations the trigger position is 4, and the callback fires on every
        // scroll event while that row stays fully visible.
        val statusCount = listView.rendering.state.conversations.size
        // The last item became fully visible
        if (listView.layoutManager.findLastCompletelyVisibleItemPosition() == statusCount - 1) {
            listView.rendering.onRetryClicked.invoke()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // This step only moves the state out of IDLE; the when below sets IDLE from SETTLING, or
        // from DRAGGING if that fails.
        listView.state.compareAndSet(
            RecyclerView.SCROLL_STATE_IDLE,
            newState,
        )
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (!listView.state.compareAndSet(RecyclerView.SCROLL_STATE_SETTLING, newState)) {
                    listView.state.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                listView.state.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                listView.state.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
            }
        }
    }
}
