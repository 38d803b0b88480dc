/*
 * Turns one newly added conversation into a list entry, merges it into the cached entries through
 * the repository, then replaces the cache with the merged list and returns the resulting screen
 * state.
 */
package conversationslist2

import conversationslist.ConversationsListScreenState
import zendesk.conversationkit.android.model.Conversation

/**
 * Handles when a new conversation is created
 */
class ConversationAddedHandler(private val repository: ConversationsListRepository,
    private val conversation: Conversation,
    private val state: ConversationsListScreenState) {

    suspend fun handle(): ConversationsListScreenState {
        val updatedConversations = repository.mapper.mapToConversationEntry(conversation, state.messagingTheme).let {
            // Matching is by id, so a conversation already in the cache is replaced rather than
            // added twice.
            val updatedConversationEntries = ConversationsListRepository.upsertConversation(repository, it, state, repository.conversationsListInMemoryCache.getValues())
            repository.resetConversationsCache(updatedConversationEntries.conversations)
            updatedConversationEntries
        }
        return updatedConversations
    }

}
