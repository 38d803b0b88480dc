package conversationslist

import app.conversation.ConversationListItem

/**
 * Reads each callback and the state from the builder once, so later builder changes are not seen.
 */
internal class ConversationsListCallbacks(builder: Builder) {

    val onCreateConversation: () -> Unit = builder.onCreateConversation
    val onBackPressed: () -> Unit = builder.onBackPressed
    val onConversationClick: (ConversationListItem.ConversationItem) -> Unit = builder.onConversationClick
    val onRetry: () -> Unit = builder.onRetry
    /**
     * Takes the LoadMore item, not a conversation item.
     */
    val onConversationTapped : (ConversationListItem.LoadMore) -> Unit = builder.onConversationTapped
    val onLoadMore: () -> Unit = builder.onLoadMore
    val onDismiss: () -> Unit = builder.onDismiss
    val state: ConversationsListScreenState = builder.state

    /**
     * Every callback defaults to a no-op, and state to default values.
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
    }
}
