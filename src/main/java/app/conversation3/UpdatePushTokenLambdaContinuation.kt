/*
 * Updates the push token through the repository, then returns a success carrying Unit alongside
 * the same token string it was given.
 */
package app.conversation3

import app.lorlavex.ActionResult
import conversation.core.ConversationResult

class UpdatePushTokenLambdaContinuation(
        private val processor: ConversationRepository,
        private val pushToken: String) {

  suspend operator fun invoke(): ActionResult.UpdatePushToken {
    processor.userActionProcessorRepository.updatePushToken(pushToken)
    return ActionResult.UpdatePushToken(ConversationResult.Success(Unit), pushToken)
  }
}
