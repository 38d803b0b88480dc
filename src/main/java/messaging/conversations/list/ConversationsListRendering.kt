/*
 * Holds an immutable snapshot of the list's callbacks, load-more status and state, copied from a
 * Builder at construction. The no-argument constructor gives all defaults: no-op callbacks, NONE
 * status and an empty state.
 */
package messaging.conversations.list

import app.conversation.ConversationListItem

internal class ConversationsListRendering(builder: Builder) {

    val onConversationClicked: (ConversationListItem.ConversationItem) -> Unit = builder.onConversationClicked
    val onLoadMoreClicked: (ConversationListItem.LoadMore) -> Unit = builder.onLoadMoreClicked
    val loadMoreStatus: ConversationListItem.LoadMoreStatus = builder.loadMoreStatus
    val onRetryClicked: () -> Unit = builder.onRetryClicked
    val state: ConversationsListState = builder.state

    constructor() : this(Builder())

    /**
     * Mutable holder; changing it later does not affect a rendering that was already built.
     */
    class Builder() {
        var onConversationClicked: (ConversationListItem.ConversationItem) -> Unit = {}
        var onLoadMoreClicked: (ConversationListItem.LoadMore) -> Unit = {}
        var loadMoreStatus: ConversationListItem.LoadMoreStatus = ConversationListItem.LoadMoreStatus.NONE
        var onRetryClicked: () -> Unit = {}
        var state: ConversationsListState = ConversationsListState()
    }
}
