/*
 * Requests the next page of conversations, starting at the state's current pagination offset, and
 * merges the result into the shared state. On success, the returned conversations and the hasMore
 * flag go to the repository's pagination handler. On failure, the list keeps its items but the
 * repository marks its load-more item as FAILED, using the current theme. Each branch retries
 * compareAndSet until no concurrent write has intervened.
 */
package conversationslist

import app.conversation.ConversationListItem
import conversation.core.ConversationResult
import conversationslist2.ConversationsListRepository
import kotlinx.coroutines.CoroutineScope

@Suppress("PrivatePropertyName")
class LoadMoreConversationsCoroutine(
    private val viewModel: ConversationsListScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val repository: ConversationsListRepository = viewModel.repository
        // The offset is read once, before the request. It is not re-read in the retry loops below.
        when (val result = repository.lorlaVex.loadMoreConversations(viewModel.state.value.currentPaginationOffset)) {
            is ConversationResult.Success -> {
                val stateFlow = viewModel.mutableState
                val (conversations, hasMore) = result.value
                while (true) {
                    val currentState = stateFlow.value
                    // Rebuilt on each pass, so a lost race merges into the newer state instead of
                    // overwriting it.
                    val updatedState = repository.handlePaginationUpdate(conversations, currentState, hasMore)
                    if (stateFlow.compareAndSet(currentState, updatedState)) {
                        return
                    }
                }
            }

            is ConversationResult.Failure -> {
                val stateFlow = viewModel.mutableState
                while (true) {
                    val currentState = stateFlow.value
                    val updatedConversations = repository.withLoadMoreItem(
                        conversations = currentState.conversations,
                        loadMoreStatus = ConversationListItem.LoadMoreStatus.FAILED,
                        messagingTheme = currentState.messagingTheme
                    )
                    if (stateFlow.compareAndSet(
                            currentState,
                            currentState.copy(conversations = updatedConversations)
                        )
                    ) {
                        return
                    }
                }
            }
        }
    }
}
