/*
 * Loads one conversation by the action's id from the remote source and reports it as a successful
 * load.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction
import conversation.core.ConversationResult

class GetConversationLambdaContinuation(private val processor: ConversationRepository, private val action: UserAction.GetConversation) {

    suspend operator fun invoke(): ActionResult.ConversationLoaded {
        val conversation = processor.userActionProcessorRepository.getConversationRemotely(action.conversationId)
        // The boolean passed here is fixed at false on every call.
        return ActionResult.ConversationLoaded(ConversationResult.Success(conversation), false)
    }
}
