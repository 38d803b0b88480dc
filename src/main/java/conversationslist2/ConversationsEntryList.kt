/*
 * Builds the sorted entry list for a batch of conversations: on the repository's default
 * dispatcher each conversation is mapped with the screen's theme, then the entries are ordered by
 * descending timestamp and wrapped in a ConversationList.
 */
package conversationslist2

import app.conversation.ConversationListItem
import collections.ConversationList
import conversationslist.ConversationsListScreenState
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.model.Conversation

class ConversationsEntryList(
    private val conversations: List<Conversation>,
    private val repository: ConversationsListRepository,
    private val state: ConversationsListScreenState,
) {

    suspend fun entries(): ConversationList<ConversationListItem> = withContext(repository.defaultDispatcher) {
        val conversationLogEntries = conversations.map {
            repository.mapper.mapToConversationEntry(it, state.messagingTheme)
        }
        val sortedConversationsEntries = conversationLogEntries.sortedWith(ConversationsEntryComparator())
        ConversationList.create(sortedConversationsEntries)
    }

    private class ConversationsEntryComparator : Comparator<ConversationListItem> {
        /**
         * Swapped arguments put the larger timestamp first; timestamps 5 and 9 come out as 9, 5.
         */
        override fun compare(o1: ConversationListItem?, o2: ConversationListItem?): Int {
            return compareValues(o2!!.timestamp, o1!!.timestamp)
        }
    }
}
