/*
 * Creates a conversation through the repository, passing the proactive message id and current
 * metadata, then pairs the success result with the user held in memory.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction
import conversation.core.ConversationResult

class CreateConversationLambdaContinuation(private val processor: ConversationRepository, private val action: UserAction.CreateConversation) {
    suspend operator fun invoke(): ActionResult.ConversationCreatedResult {
        val repository = processor.userActionProcessorRepository
        // Metadata is read at call time, so each invocation sends whatever the metadata manager
        // holds at that moment.
        val conversation = repository.createConversation(
            proactiveMessageId = action.proactiveMessageId,
            processor.metadataManager.getMetadata()
        )

        // The user is read from the in-memory source after the conversation is created
        val user = repository.inMemoryDataSource.getUser()

        return ActionResult.ConversationCreatedResult(ConversationResult.Success(conversation), user)
    }
}
