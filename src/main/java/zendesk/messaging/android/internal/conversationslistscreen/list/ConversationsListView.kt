/*
 * Hosts one RecyclerView that fills the frame, wired to a linear layout manager, a
 * ConversationsAdapter and a ConversationsScrollListener. Each render applies an update function
 * to the current rendering and pushes its two click callbacks and its conversation list into the
 * adapter. The first render runs during construction.
 */
package zendesk.messaging.android.internal.conversationslistscreen.list

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import java.util.concurrent.atomic.AtomicInteger
import messaging.conversations.list.ConversationsAdapter
import messaging.conversations.list.ConversationsListRendering
import messaging.conversations.list.ConversationsScrollListener
import messaging.conversations.list.IdentityFunction
import messaging.conversations.list.RecyclerViewProvider

/** The conversations list's rows, with the load-more row at the end; [state] is the scroll state. */
internal class ConversationsListView(context: Context) : FrameLayout(context) {
    /**
     * Starts as the default rendering and changes only through render, which always builds on the
     * previous value.
     */
    var rendering = ConversationsListRendering()
        private set
    val layoutManager = LinearLayoutManager(context)
    /**
     * Starts idle. An AtomicInteger can be read and set from any thread without extra locking.
     */
    val state = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)
    private val adapter = ConversationsAdapter()

    init {
        // The RecyclerView is added here, with the screen's id, before RecyclerViewProvider is
        // called on this view below.
        addView(RecyclerView(context).apply { id = R.id.zma_conversations_list_screen_recycler_view }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val recyclerView = RecyclerViewProvider(this)()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ConversationsScrollListener(this))
        // Rendering once during construction gives the adapter its callbacks and list before any
        // later render.
        render(IdentityFunction)
    }

    fun render(renderingUpdate: (ConversationsListRendering) -> ConversationsListRendering) {
        rendering = renderingUpdate(rendering)
        // The callbacks are copied before submitList, so rows bound from the new list already see
        // the new handlers.
        adapter.onConversationClicked = rendering.onConversationClicked
        adapter.onLoadMoreClicked = rendering.onLoadMoreClicked
        adapter.submitList(rendering.state.conversations)
    }
}
