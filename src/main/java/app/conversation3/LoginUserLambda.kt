/*
 * Logs in with the event's token and wraps the returned user in a success result.
 */
package app.conversation3

import app.lorlavex.ActionResult
import app.lorlavex.UserAction
import conversation.core.ConversationResult

internal class LoginUserLambda(private val repository: ConversationRepository, private val event: UserAction.Login) {
    suspend fun invoke(): ActionResult.LoginUserResult {
        val user = repository.userActionProcessorRepository.login(event.token)
        // Runs only after login returns, so a throwing login leaves the client connected.
        repository.suncoFayeClient.disconnect()
        return ActionResult.LoginUserResult(ConversationResult.Success(user))
    }
}
