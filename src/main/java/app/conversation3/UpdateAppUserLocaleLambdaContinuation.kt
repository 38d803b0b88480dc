/*
 * Forwards the action's locale to the repository as the app user's locale and returns done once
 * the suspend call completes.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction

class UpdateAppUserLocaleLambdaContinuation(
    private val processor: ConversationRepository,
    private val action: UserAction.UpdateLocale
) {

    suspend operator fun invoke(): ActionResult.Done {

        processor.userActionProcessorRepository.updateAppUserLocale(action.locale)
        return ActionResult.Done
    }

}
