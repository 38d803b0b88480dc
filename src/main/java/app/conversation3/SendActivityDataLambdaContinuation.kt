/*
 * Sends the action's activity data for its conversation and returns a plain done result, which
 * carries no data from the call.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction

class SendActivityDataLambdaContinuation(private val processor: ConversationRepository, private val action: UserAction.SendActivityData) {

    suspend operator fun invoke(): ActionResult.Done {

        processor.userActionProcessorRepository.sendActivityData(action.activityData, action.conversationId)
        return ActionResult.Done
    }
}
