/*
 * Bundles the list screen's callbacks and its screen state into one holder whose values are read
 * from a mutable Builder. Each builder setter stores its argument and returns the builder, so
 * calls chain and build() ends the chain. Anything left unset stays a no-op lambda or a default
 * state.
 */
package conversationslist

import app.conversation.ConversationListItem

class ConversationsListCallbacks(builder: Builder) {

    /**
     * Each value is read from the builder once, at construction, so changing the builder after
     * build() does not affect this instance.
     */
    val onCreateConversation: () -> Unit = builder.onCreateConversation
    val onBackPressed: () -> Unit = builder.onBackPressed
    val onConversationClick: (ConversationListItem.ConversationItem) -> Unit = builder.onConversationClick
    val onRetry: () -> Unit = builder.onRetry
    val onConversationTapped : (ConversationListItem.LoadMore) -> Unit = builder.onConversationTapped
    val onLoadMore: () -> Unit = builder.onLoadMore
    val onDismiss: () -> Unit = builder.onDismiss
    val state: ConversationsListScreenState = builder.state

    /**
     * Gives an instance whose callbacks all do nothing and whose state is
     * ConversationsListScreenState().
     */
    constructor() : this(Builder())

    class Builder {
        var onCreateConversation: () -> Unit = {}
        var onBackPressed: () -> Unit = {}
        var onConversationClick: (ConversationListItem.ConversationItem) -> Unit = {}
        var onRetry: () -> Unit = {}
        var onConversationTapped : (ConversationListItem.LoadMore) -> Unit = {}
        var onLoadMore: () -> Unit = {}
        var onDismiss: () -> Unit = {}
        var state: ConversationsListScreenState = ConversationsListScreenState()

        fun onCreateConversation(callback: () -> Unit) = apply { onCreateConversation = callback }
        fun onBackPressed(callback: () -> Unit) = apply { onBackPressed = callback }
        fun onConversationClick(callback: (ConversationListItem.ConversationItem) -> Unit) = apply { onConversationClick = callback }
        fun onRetry(callback: () -> Unit) = apply { onRetry = callback }
        fun onConversationTapped(callback: (ConversationListItem.LoadMore) -> Unit) = apply { onConversationTapped = callback }
        fun onLoadMore(callback: () -> Unit) = apply { onLoadMore = callback }
        fun onDismiss(callback: () -> Unit) = apply { onDismiss = callback }
        // Calling the same setter again replaces the value stored earlier.
        fun state(state: ConversationsListScreenState) = apply { this.state = state }
        fun build() = ConversationsListCallbacks(this)
    }
}
