/*
 * Builds a vertical layout of title, description, spinner, failure message with retry, the
 * conversation rows taking the free height, and the create-conversation error, dismiss and create
 * buttons. update swaps in new callbacks through the given transform and derives every view's
 * visibility and the list's rendering from their state. The click listeners read callbacks when
 * clicked, so they always run the latest ones.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torlanix.R
import conversationslist.ConversationActionState
import conversationslist.ConversationsListCallbacks
import conversationslist.ConversationsLoadState
import messaging.conversations.list.ConversationsListRendering
import messaging.conversations.list.ConversationsListState
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

/**
 * The conversations list screen: the header, the rows, the failed state with its retry, and the
 * create-conversation button with its dismissible error. It shows [callbacks]' state and runs them.
 */
internal class ConversationsListScreenView(context: Context) : LinearLayout(context) {
    /**
     * Replaced only through update.
     */
    var callbacks = ConversationsListCallbacks()
        private set
    val titleView = TextView(context).apply { textSize = 20f }
    val descriptionView = TextView(context)
    val progressBar = ProgressBar(context)
    val failedView = TextView(context).apply { setText(R.string.zma_conversations_list_failed) }
    val retryButton = Button(context).apply { setText(R.string.zuia_connection_banner_retry) }
    val listView = ConversationsListView(context)
    val createErrorView = TextView(context).apply { setText(R.string.zma_conversations_list_create_failed) }
    val dismissButton = Button(context).apply { setText(R.string.zma_conversations_list_dismiss) }
    val createButton = Button(context).apply { setText(R.string.zma_new_conversation_button) }

    init {
        orientation = VERTICAL
        // Views are added in screen order; only the list gets weight, so it takes whatever height
        // the others leave.
        listOf(titleView, descriptionView, progressBar, failedView, retryButton).forEach { addView(it) }
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        listOf(createErrorView, dismissButton, createButton).forEach { addView(it) }
        retryButton.setOnClickListener { callbacks.onRetry() }
        dismissButton.setOnClickListener { callbacks.onDismiss() }
        createButton.setOnClickListener { callbacks.onCreateConversation() }
    }

    /**
     * Each call re-derives every visibility from state, so the result does not depend on earlier
     * calls.
     */
    fun update(renderingUpdate: (ConversationsListCallbacks) -> ConversationsListCallbacks) {
        callbacks = renderingUpdate(callbacks)
        val state = callbacks.state
        titleView.text = state.title
        descriptionView.text = state.description
        // An empty description takes no space instead of leaving a blank line.
        descriptionView.visibility = if (state.description.isEmpty()) GONE else VISIBLE
        // Either failure state counts as failed for the message, the retry button and the create
        // button.
        val failed = state.conversationsListState == ConversationsLoadState.FAILED_ENTRY_POINT ||
            state.conversationsListState == ConversationsLoadState.FAILED_CONVERSATIONS
        progressBar.visibility = if (state.conversationsListState == ConversationsLoadState.LOADING) VISIBLE else GONE
        failedView.visibility = if (failed) VISIBLE else GONE
        // The retry button copies the failure message's visibility, so the two always show
        // together.
        retryButton.visibility = failedView.visibility
        val createFailed = state.createConversationState == ConversationActionState.FAILED
        createErrorView.visibility = if (createFailed) VISIBLE else GONE
        // Dismiss shows exactly when the create error shows.
        dismissButton.visibility = createErrorView.visibility
        // Hidden while the list failed even when creating is allowed; for example
        // FAILED_CONVERSATIONS with canUserCreateMoreConversations true gives GONE.
        createButton.visibility = if (state.canUserCreateMoreConversations && !failed) VISIBLE else GONE
        // While a create is LOADING the button stays visible but disabled, so another tap cannot
        // start a second one.
        createButton.isEnabled = state.createConversationState != ConversationActionState.LOADING
        // The list gets a fresh rendering on every update, built from the current callbacks and
        // state.
        listView.render {
            ConversationsListRendering(ConversationsListRendering.Builder().apply {
                onConversationClicked = callbacks.onConversationClick
                onLoadMoreClicked = callbacks.onConversationTapped
                onRetryClicked = callbacks.onLoadMore
                loadMoreStatus = state.loadMoreStatus
                // The list's state takes the conversations, load-more status and theme from this
                // screen's state.
                this.state = ConversationsListState(state.conversations, state.loadMoreStatus, state.messagingTheme)
            })
        }
    }
}
