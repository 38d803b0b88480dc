package conversationslist

import collections.ConversationList
import conversationslist2.ConversationsListRepository
import conversationslist2.withConversationsList

/** A conversation the user left or that was removed: its row goes, from the list and the cache. */
class HandleConversationRemovedCoroutine(
    private val screenState: ConversationsListScreenState,
    private val repository: ConversationsListRepository,
    private val conversationId: String,
) {
    fun handle(): ConversationsListScreenState {
        val rows = screenState.conversations.filter { it.id != conversationId }
        repository.resetConversationsCache(repository.conversationsListInMemoryCache.getValues().filter { it.id != conversationId })
        return screenState.withConversationsList(ConversationList.create(rows))
    }
}
