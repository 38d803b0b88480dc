/*
 * Each function returns a changed copy of the list screen state and leaves the receiver unchanged.
 * The view model and the repository chain these copies to move the screen through loading, paging
 * and creating conversations.
 */
package conversationslist2

import app.conversation.ConversationListItem
import collections.ConversationList
import conversationslist.ConversationActionState
import conversationslist.ConversationsListScreenState
import conversationslist.ConversationsLoadState

/** The list screen state's changes, as the view model and the repository name them. */
fun ConversationsListScreenState.withState(state: ConversationsLoadState) = copy(conversationsListState = state)

@JvmName("withLoadState")
fun withState(screenState: ConversationsListScreenState, state: ConversationsLoadState) = screenState.withState(state)

/**
 * Gives the same result as withState; both names are kept for their callers.
 */
fun ConversationsListScreenState.withConversationsListState(state: ConversationsLoadState) = copy(conversationsListState = state)

/**
 * The caller must already have wrapped the rows in a ConversationList.
 */
fun ConversationsListScreenState.withConversationsList(conversations: ConversationList<ConversationListItem>) = copy(conversations = conversations)

/** A loaded list: the next page starts after the rows shown unless [offset] says otherwise. */
fun ConversationsListScreenState.withListState(
    state: ConversationsLoadState,
    conversations: List<ConversationListItem>,
    hasMore: Boolean,
    offset: Int = conversations.size,
) = copy(
    conversationsListState = state,
    conversations = ConversationList.create(conversations),
    shouldLoadMore = hasMore,
    currentPaginationOffset = offset,
)

/**
 * Any parameter left out keeps the receiver's value. The load state cannot be changed through this
 * function.
 */
fun ConversationsListScreenState.copyWith(
    conversations: ConversationList<ConversationListItem> = this.conversations,
    shouldLoadMore: Boolean = this.shouldLoadMore,
    currentPaginationOffset: Int = this.currentPaginationOffset,
    createConversationState: ConversationActionState = this.createConversationState,
) = copy(
    conversations = conversations,
    shouldLoadMore = shouldLoadMore,
    currentPaginationOffset = currentPaginationOffset,
    createConversationState = createConversationState,
)
