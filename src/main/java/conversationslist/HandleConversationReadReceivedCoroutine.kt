/*
 * Clears the unread count of one conversation in two places, the repository's in-memory cache and
 * the screen state's rows, using one mapping function for both.
 */
package conversationslist

import app.conversation.ConversationListItem
import collections.ConversationList
import conversationslist2.ConversationsListRepository
import conversationslist2.withConversationsList

/** The user read a conversation (here or on another device): its row shows no unread messages. */
class HandleConversationReadReceivedCoroutine(
    private val conversationId: String,
    private val screenState: ConversationsListScreenState,
    private val repository: ConversationsListRepository,
) {
    fun handle(): ConversationsListScreenState {
        // Only a ConversationItem with the matching id changes; every other row, including other
        // kinds of items, passes through unchanged.
        val read = { item: ConversationListItem ->
            if (item.id == conversationId && item is ConversationListItem.ConversationItem) item.copy(unreadMessages = 0) else item
        }
        // The cache is mapped from its own values, separately from the screen's rows.
        repository.resetConversationsCache(repository.conversationsListInMemoryCache.getValues().map(read))
        return screenState.withConversationsList(ConversationList.create(screenState.conversations.map(read)))
    }
}
