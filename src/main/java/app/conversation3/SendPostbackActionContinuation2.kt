/*
 * Sends a postback to the action's conversation, then reports success once the suspend call
 * returns without throwing.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction
import conversation.core.ConversationResult

class SendPostbackActionContinuation2(private val processor: ConversationRepository, private val action: UserAction.SendPostback) {

    suspend operator fun invoke(): ActionResult.SendPostbackAction {
        processor.userActionProcessorRepository.sendPostbackAction(
            action.conversationId, action.postback
        )

        // The success wraps the input postback, not anything returned by the repository call.
        return ActionResult.SendPostbackAction(ConversationResult.Success(action.postback))
    }
}
