/*
 * Sends a postback without blocking the caller by launching PostbackMessageCoroutine in the
 * coordinator's coroutine scope.
 */
package app.conversation2

import kotlinx.coroutines.launch

class SendPostbackLambda(
    private val dependencies: ConversationScreenCoordinator
) : Function2<String, String, Unit> {
    override fun invoke(actionId: String, text: String) {
        dependencies.coroutineScope.launch {
            PostbackMessageCoroutine(dependencies, actionId, text).invoke()
        }
    }
}
