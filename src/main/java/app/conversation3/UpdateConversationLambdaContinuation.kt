/*
 * Updates the metadata of the action's conversation through the repository and returns done with
 * no payload, so callers learn only that no exception was thrown.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction

class UpdateConversationLambdaContinuation(private val processor: ConversationRepository, private val action: UserAction.UpdateConversationMetadata) {

    suspend operator fun invoke(): ActionResult.Done {
        processor.userActionProcessorRepository.updateConversationMetadata(
            action.conversationId, action.metadata
        )
        return ActionResult.Done
    }
}
