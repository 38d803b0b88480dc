/*
 * Reacts to a connection status change by sending a connected event on the view model's channel.
 * It then replaces the shared state with the repository's non-refresh reload from offset 0.
 */
package conversationslist

import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName")
class HandleConnectionStatusChangedCoroutine(
    val viewModel: ConversationsListScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.channel.send(ScreenEvent.Connected)
        val stateFlow = viewModel.mutableState
        // Retries until compareAndSet succeeds, recomputing from the latest state each time.
        while (true) {
            val currentState = stateFlow.value
            val repository = viewModel.repository
            if (stateFlow.compareAndSet(
                    currentState,
                    repository.refreshConversationsList(currentState, refresh = false, offset = 0)
                )
            ) {
                return
            }
        }
    }
}
