/*
 * Requests one page of conversations by the given page number and wraps the returned pagination as
 * a successful page-loaded result.
 */
package app.conversation3

import app.lorlavex.ActionResult
import conversation.core.ConversationResult
import zendesk.conversationkit.android.model.ConversationsPagination

class GetConversationsLambdaContinuation(
    private val processor: ConversationRepository,
    private val page: Int
) {
    suspend operator fun invoke(): ActionResult.ConversationsPageLoaded {
        // The page value is passed through as given, with no bounds check in this class.
        val pagination: ConversationsPagination = processor.userActionProcessorRepository.getConversations(page)
        return ActionResult.ConversationsPageLoaded(ConversationResult.Success(pagination))
    }
}
