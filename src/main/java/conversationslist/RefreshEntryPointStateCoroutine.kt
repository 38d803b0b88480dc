/*
 * Fetches the user and has the view model check the entry point state for that user. If either
 * step throws an Exception, the shared state's load state is set to FAILED_ENTRY_POINT through a
 * compare-and-set retry loop.
 */
package conversationslist

import conversationslist2.withState
import kotlinx.coroutines.CoroutineScope

class RefreshEntryPointStateCoroutine(
    private val viewModel: ConversationsListScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val user = viewModel.fetchUser()
            viewModel.checkEntryPointStateForUser(user)
        } catch (e: Exception) {
            val stateFlow = viewModel.mutableState
            while (true) {
                val currentState = stateFlow.value
                if (stateFlow.compareAndSet(
                        currentState,
                        currentState.withState(state = ConversationsLoadState.FAILED_ENTRY_POINT)
                    )
                ) {
                    break
                }
            }
        }
    }
}
