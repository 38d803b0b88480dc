/*
 * For each handled event, computes a new list screen state from the current one, via the
 * repository or a dedicated handler, and stores it in the view model's state flow through a
 * compare-and-set retry loop. A realtime connection can also start a background reload through the
 * view model's loadJob. The handlers for added, removed and read conversations run on the
 * repository's default dispatcher inside the update block.
 */
package conversationslist

import androidx.lifecycle.viewModelScope
import conversation.core.ConnectionStatus
import lorlavex.model.ActivityData
import conversationslist2.ConversationAddedHandler
import conversationslist2.ConversationsListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zendesk.conversationkit.android.ConversationKitEvent

/**
 * Applies one LorlaVex event to the list screen state. Events without a branch below are
 * ignored.
 */
class UpdateStateFromEventContinuation(
    private val event: ConversationKitEvent,
    private val viewModel: ConversationsListScreenViewModel,
) {

    suspend fun run() {
        val stateFlow = viewModel.mutableState
        val repository = viewModel.repository

        when (event) {
            is ConversationKitEvent.MessageUpdated -> {
                // Same repository call as for a received message, but with messageChanged set to
                // true and no pending flag.
                stateFlow.updateSuspend { state ->
                    ConversationsListRepository.sendMessageInBackground(
                        repository,
                        conversationId = event.conversationId,
                        message = event.message,
                        state = state,
                        messageChanged = true
                    ) as ConversationsListScreenState
                }
            }

            is ConversationKitEvent.MessageReceived -> {
                // Fetched once, before the update loop, so a retried block does not fetch the user
                // again.
                val currentUser = viewModel.fetchUser()
                // True only when a user is known and the author differs: user u1 with author u2
                // gives true, author u1 gives false, and no user gives false.
                val isAuthorUser: Boolean = if (currentUser != null) {
                    val author = event.message.author
                    author.id != currentUser.id
                } else false
                
                stateFlow.updateSuspend { state ->
                    ConversationsListRepository.sendMessageInBackground(
                        repository,
                        conversationId = event.conversationId,
                        message = event.message,
                        state = state,
                        pending = isAuthorUser
                    ) as ConversationsListScreenState
                }
            }

            is ConversationKitEvent.ConnectionStatusChanged -> {
                // The new status is stored first, so the check below reads the load state from the
                // view model after that write.
                stateFlow.updateSuspend { state: ConversationsListScreenState ->
                    state.copy(connectionStatus = event.connectionStatus)
                }
                val currentState = viewModel.state.value.conversationsListState
                // Reload only on a realtime connection, and only when the state is not LOADING and
                // not FAILED_ENTRY_POINT. For example, SUCCESS, IDLE or FAILED_CONVERSATIONS
                // qualify.
                if (
                    event.connectionStatus == ConnectionStatus.CONNECTED_REALTIME &&
                    currentState != ConversationsLoadState.LOADING &&
                    currentState != ConversationsLoadState.FAILED_ENTRY_POINT
                ) {
                    val currentJob = viewModel.loadJob
                    // At most one load runs from this path at a time: a missing or finished job is
                    // replaced, while an active job is left running and nothing new starts.
                    if (currentJob == null || currentJob.isCompleted) {
                        // Launched in viewModelScope, so run() returns without waiting and the
                        // load is cancelled along with the view model.
                        viewModel.loadJob = viewModel.viewModelScope.launch { 
                            viewModel.runConnectedLoad()
                        }
                    }
                }
            }

            is ConversationKitEvent.ConversationAdded -> {
                stateFlow.updateSuspend { state ->
                    withContext(repository.defaultDispatcher) {
                        ConversationAddedHandler(
                            repository = repository,
                            conversation = event.conversation,
                            state = state
                        ).handle()
                    }
                }
            }

            is ConversationKitEvent.ConversationRemoved -> {
                stateFlow.updateSuspend { state ->
                    withContext(repository.defaultDispatcher) {
                        HandleConversationRemovedCoroutine(
                            screenState = state,
                            repository = repository,
                            conversationId = event.conversationId
                        ).handle()
                    }
                }
            }

            is ConversationKitEvent.ActivityEventReceived -> {
                // Only CONVERSATION_READ activity changes the list; other activity events leave
                // the state as it is.
                if (event.activityEvent.activityData == ActivityData.CONVERSATION_READ) {
                    val conversationId = event.activityEvent.conversationId
                    stateFlow.updateSuspend { state ->
                        withContext(repository.defaultDispatcher) {
                            HandleConversationReadReceivedCoroutine(
                                conversationId = conversationId,
                                screenState = state,
                                repository = repository
                            ).handle()
                        }
                    }
                }
            }
            
            else -> {
                // Ignore other events
            }
        }
    }

    private suspend fun MutableStateFlow<ConversationsListScreenState>.updateSuspend(
        block: suspend (value: ConversationsListScreenState) -> ConversationsListScreenState
    ) {
        // Compare-and-set retry: if another writer changes the value while block runs,
        // compareAndSet fails and block reruns on the fresh value, so it may run several times for
        // one event. Example: two events read S, the first stores S1, and the second fails and
        // recomputes from S1.
        while (true) {
            val prevValue = value
            val nextValue = block(prevValue)
            if (compareAndSet(prevValue, nextValue)) return
        }
    }
}
