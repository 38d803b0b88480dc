package conversationslist2

import app.conversation.ConversationListItem
import conversation.core.ConversationResult
import conversationslist.ConversationsListScreenState
import kotlinx.coroutines.CoroutineScope
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.Participant

/**
 * A message of one of the conversations, received ([pending]: it counts as unread) or changed: its
 * row shows it. A conversation the list doesn't hold yet is fetched and added.
 */
class HandleMessageChangedCoroutine(
    private val repository: ConversationsListRepository,
    private val conversationId: String,
    private val state: ConversationsListScreenState,
    private val message: Message,
    private val pending: Boolean,
    private val messageChanged: Boolean,
) : suspend (CoroutineScope) -> ConversationsListScreenState {
    override suspend fun invoke(scope: CoroutineScope): ConversationsListScreenState {
        val row = state.conversations.firstOrNull { it.id == conversationId } as? ConversationListItem.ConversationItem
        val entry = if (row != null) {
            with(repository.mapper) {
                // The user's own message (not unread) is told as theirs: "You: …".
                val self = if (pending) null else Participant("", message.author.id, 0, null)
                row.applyNewMessage(message, self, pending && !messageChanged, row.unreadMessages, state.messagingTheme)
            }
        } else {
            when (val result = repository.lorlaVex.getConversation(conversationId)) {
                is ConversationResult.Success -> repository.mapper.mapToConversationEntry(result.value, state.messagingTheme)
                is ConversationResult.Failure -> return state
            }
        }
        val updated = ConversationsListRepository.upsertConversation(repository, entry, state, repository.conversationsListInMemoryCache.getValues())
        repository.resetConversationsCache(updated.conversations)
        return updated
    }
}
