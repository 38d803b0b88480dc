/*
 * Loads, maps and caches the entries behind the conversations list screen. Remote results come
 * from lorlaVex, the mapper turns each Conversation into a ConversationListItem, and
 * conversationsListInMemoryCache holds the entries that lists are rebuilt from: paging and first
 * loads add to it, while refresh and resetConversationsCache replace its contents. The
 * state-changing methods take a ConversationsListScreenState and return a state derived from it,
 * and the load-more row that withLoadMoreItem adds is stripped before entries enter the cache.
 */
package conversationslist2

import app.conversation.ConversationListItem
import cache.ConversationsListInMemoryCache
import collections.ConversationList
import conversation.core.LorlaVex
import conversation.core.ConversationResult
import conversationslist.ConversationActionState
import conversationslist.ConversationsListScreenState
import conversationslist.ConversationsLoadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import res.ConversationStrings
import ui.messages.MessagingTheme
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message

class ConversationsListRepository(
    val lorlaVex: LorlaVex,
    val defaultDispatcher: CoroutineDispatcher,
    val mapper: ConversationLogEntryMapper,
    val conversationsListInMemoryCache: ConversationsListInMemoryCache
) {

    companion object {

        suspend fun sendMessageInBackground(
            instance: ConversationsListRepository,
            conversationId: String,
            message: Message,
            state: ConversationsListScreenState,
            pending: Boolean = false,
            messageChanged: Boolean = false
        ): Any? {
            // HandleMessageChangedCoroutine is passed as withContext's block, so the message work
            // runs on defaultDispatcher and its result is returned; pending and messageChanged
            // default to false.
            return withContext(instance.defaultDispatcher, HandleMessageChangedCoroutine(instance, conversationId, state, message, pending, messageChanged))
        }

        /**
         * Rebuilds the list from entries: the item sharing conversation's id is swapped for it,
         * every other item is re-themed with the state's theme, and if no id matched, the new item
         * is appended. For example, entries A, B with incoming B' give A, B', while incoming C
         * gives A, B, C before sorting.
         */
        fun upsertConversation(instance: ConversationsListRepository, conversation: ConversationListItem, state: ConversationsListScreenState, entries: Collection<ConversationListItem>): ConversationsListScreenState {

            var isConversationPresent = false
            val currentConversations = entries.map { currentConversation ->
                if (currentConversation.id == conversation.id) {
                    isConversationPresent = true
                    return@map conversation
                }
                instance.mapper.applyTheme(currentConversation, state.messagingTheme)
            }.toMutableList()
            if (!isConversationPresent) {
                currentConversations.add(conversation)
            }

            if (currentConversations.size > 1) {
                currentConversations.sortWith(ConversationItemNewestFirstComparator())
            }

            return state.withConversationsList(ConversationList.create(currentConversations.toList()))
        }

        fun updateCreateConversationState(instance: ConversationsListRepository, success: Boolean = false, loading: Boolean = false, state: ConversationsListScreenState): ConversationsListScreenState {

            // success takes precedence over loading, and with both false the result is FAILED; for
            // example, success=false with loading=true gives LOADING.
            val conversationActionState = when {
                success -> ConversationActionState.SUCCESS
                loading -> ConversationActionState.LOADING
                else -> ConversationActionState.FAILED
            }
            return state.copyWith(createConversationState = conversationActionState)
        }

        /**
         * Keeps, in order, every item whose id differs from ConversationListItem.randomId, the id
         * withLoadMoreItem gives its load-more row.
         */
        private fun excludeLoadMoreItem(entries: ArrayList<ConversationListItem>): ArrayList<ConversationListItem> {
            val entriesWithoutLoadMore = ArrayList<ConversationListItem>()
            for (item in entries) {
                if (item.id != ConversationListItem.randomId) {
                    entriesWithoutLoadMore.add(item)
                }
            }
            return entriesWithoutLoadMore
        }
    }

    /** The first page of the user's conversations, or the one from the offset on. */
    suspend fun fetchConversations(currentPaginationOffset: Int) = lorlaVex.loadMoreConversations(currentPaginationOffset)

    /**
     * Returns a copy of conversations with at most one load-more row set to loadMoreStatus;
     * toMutableList copies, so the list passed in is not changed.
     */
    fun withLoadMoreItem(
        conversations: ConversationList<out ConversationListItem>,
        loadMoreStatus: ConversationListItem.LoadMoreStatus,
        messagingTheme: MessagingTheme
    ): ConversationList<ConversationListItem> {
        val updatedConversations = conversations.toMutableList()
        with(conversations) {
            val loadMore = ConversationListItem.LoadMore(
                id = ConversationListItem.randomId,
                failedRetryTextColor = messagingTheme.failedRetryTextColor,
                progressBarColor = messagingTheme.progressBarColor,
                status = loadMoreStatus,
                retryText = mapper.context.getString(ConversationStrings.zuia_conversations_list_tap_to_retry_message_label)
            )
            // Adds at most one load-more row. If one is already present, it takes the new status.
            // NONE never adds a row.
            if (none { it.id == loadMore.id }) {
                if (loadMoreStatus != ConversationListItem.LoadMoreStatus.NONE) {
                    updatedConversations.add(loadMore)
                }
            } else {
                // This branch runs for NONE too, so an existing row stays in the list with status
                // NONE.
                updatedConversations[indexOfFirst { it.id == loadMore.id }] = loadMore
            }
        }

        return ConversationList.create(updatedConversations)
    }

    /**
     * Maps and sorts the fetched conversations. A non-empty result is added to the cache and
     * becomes the list along with loadState and hasMore; an empty result only passes loadState on,
     * leaving the cache alone and ignoring hasMore.
     */
    suspend fun conversationsListStateChange(state: ConversationsListScreenState, loadState: ConversationsLoadState, conversations: List<Conversation>, hasMore: Boolean): ConversationsListScreenState {
        val newConversationsEntries = ConversationsEntryList(conversations, this, state).entries()
        // conversations list successfully fetched, updating the state and cache
        return when (newConversationsEntries.isNotEmpty()) {
            true -> {
                conversationsListInMemoryCache.addConversations(newConversationsEntries)
                return state.withListState(loadState, newConversationsEntries, hasMore)
            }
            false -> {
                state.withConversationsListState(loadState)
            }
        }
    }

    suspend fun handlePaginationUpdate(conversations: List<Conversation>, state: ConversationsListScreenState, hasMore: Boolean): ConversationsListScreenState {
        // New page entries come first, then the current list, with its load-more row still
        // included until the next step filters it out.
        val updatedConversations = (ConversationsEntryList(conversations, this, state).entries() + state.conversations)
        val updatedConversationsWithoutLoadMoreItem = excludeLoadMoreItem(updatedConversations as ArrayList<ConversationListItem>)
        conversationsListInMemoryCache.addConversations(updatedConversationsWithoutLoadMoreItem)
        // The list and currentPaginationOffset both come from the cache after the add, so the next
        // fetch starts at the cache size; a cache of 30 entries gives offset 30.
        return state.copyWith(
            conversations = ConversationList.create(conversationsListInMemoryCache.getValues()),
            shouldLoadMore = hasMore,
            currentPaginationOffset = conversationsListInMemoryCache.getValues().size
        )
    }

    fun resetConversationsCache(entries: List<ConversationListItem>) {
        with(conversationsListInMemoryCache) {
            // Clearing first means entries from earlier loads do not survive the reset.
            clear()
            addConversations(entries)
        }
    }

    /**
     * Puts the mapped entries of the page at offset ahead of the current list and replaces the
     * cache with that list minus the load-more row. It returns the cache's values sorted by
     * descending timestamp, along with hasMore and the cache size.
     */
    suspend fun refreshConversationsList(state: ConversationsListScreenState, refresh: Boolean, offset: Int): ConversationsListScreenState {
        try {
            when (val paginatedConversationsResult = lorlaVex.getConversations(offset)) {
                is ConversationResult.Success -> {
                    val conversations = paginatedConversationsResult.value.conversations
                    val conversationEntries = withContext(defaultDispatcher) {
                        conversations.map { conversation ->
                            mapper.mapToConversationEntry(conversation, state.messagingTheme)
                        }
                    }
                    val updatedConversations = conversationEntries + state.conversations
                    val updatedConversationsWithoutLoadMoreItem = excludeLoadMoreItem(updatedConversations as ArrayList<ConversationListItem>)
                    resetConversationsCache(updatedConversationsWithoutLoadMoreItem)
                    val conversationEntriesCache = conversationsListInMemoryCache.getValues()
                    val sortedConversationEntriesCache = conversationEntriesCache.sortedWith(ConversationsListComparator())
                    return state.withListState(ConversationsLoadState.SUCCESS, sortedConversationEntriesCache, paginatedConversationsResult.value.hasMore, conversationEntriesCache.size)
                }
                is ConversationResult.Failure -> {
                    // A failed fetch reports FAILED_CONVERSATIONS only when refresh is true;
                    // otherwise the state comes back unchanged.
                    return if (refresh) {
                        state.withState(ConversationsLoadState.FAILED_CONVERSATIONS)
                    } else {
                        state
                    }
                }
            }
        } catch (exception: Exception) {
            // Any exception thrown while fetching or mapping ends in FAILED_CONVERSATIONS, whether
            // or not refresh is set.
            return state.withState(ConversationsLoadState.FAILED_CONVERSATIONS)
        }
    }

    private class ConversationsListComparator : Comparator<ConversationListItem> {
        override fun compare(o1: ConversationListItem?, o2: ConversationListItem?): Int {
            // Swapped arguments give descending timestamps: items at 9 and 5 are ordered 9, 5.
            return compareValues(o2!!.timestamp, o1!!.timestamp)
        }
    }
}
