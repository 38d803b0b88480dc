/*
 * Fetches an older page of messages before a timestamp, then the conversation from the server, and
 * wraps both in a result with the next paging cursor.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction
import conversation.core.ConversationResult

internal class LoadMoreMessagesLambda(private val repository: ConversationRepository, private val event: UserAction.LoadMoreMessagesEvent) {
    suspend fun invoke(): ActionResult.LoadMoreMessagesResult {
        val messageList = repository.userActionProcessorRepository.loadMoreMessages(event.conversationId, event.beforeTimestamp)
        val conversation = repository.userActionProcessorRepository.getConversationRemotely(event.conversationId)
        // The next cursor is the last fetched message's beforeTimestamp; an empty page keeps the
        // request's own timestamp.
        return ActionResult.LoadMoreMessagesResult(
            event.conversationId,
            conversation,
            messageList.messages.lastOrNull()?.beforeTimestamp ?: event.beforeTimestamp,
            ConversationResult.Success(messageList.messages)
        )
    }
}
