/*
 * Zero-argument callback that dispatches RetryConnection through the coordinator's view model on
 * each invocation.
 */
package app.conversation2

import kotlin.Unit

internal class RetryConnectionCallback(private val coordinator: ConversationScreenCoordinator) : () -> Unit {
    override fun invoke() {
        coordinator.conversationScreenViewModel.dispatchAction(ConversationAction.RetryConnection)
    }
}
