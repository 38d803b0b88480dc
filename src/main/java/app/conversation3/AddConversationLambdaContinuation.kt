/*
 * Fetches one conversation by the stored id from the remote source and wraps it as a successful
 * added result; exceptions from the fetch propagate uncaught.
 */
package app.conversation3

import app.lorlavex.ActionResult
import conversation.core.ConversationResult

class AddConversationLambdaContinuation(private val processor: ConversationRepository, private val conversationId: String) {

    suspend operator fun invoke(): ActionResult.ConversationAdded {
        val conversation = processor.userActionProcessorRepository.getConversationRemotely(conversationId = conversationId)

        return ActionResult.ConversationAdded(ConversationResult.Success(conversation))
    }

}
