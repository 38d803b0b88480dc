package conversationslist

import androidx.lifecycle.viewModelScope
import conversation.core.ConnectionStatus
import lorlavex.model.ActivityData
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
        val stateFlow = viewModel.stateFlow
        val repository = viewModel.repository

        when (event) {
            is ConversationKitEvent.k_2 -> {
                // Passes preventPing = true for this event type. The unread flag is left at the
                // repository default.
                stateFlow.updateSuspend { state ->
                    repository.sendMessageInBackground(
                        conversationId = event.b,
                        message = event.a,
                        screenState = state,
                        preventPing = true
                    )
                }
            }

            is ConversationKitEvent.j_2 -> {
                val currentUser = viewModel.getCurrentUser()
                // Without a current user the message is never marked unread. Otherwise it is
                // marked unread when the author's a differs from the user's a.
                val isAuthorUser: Boolean = if (currentUser != null) {
                    val author = event.a.b
                    author.a != currentUser.a
                } else false
                
                stateFlow.updateSuspend { state ->
                    repository.sendMessageInBackground(
                        conversationId = event.b,
                        message = event.a,
                        screenState = state,
                        isUnreadMessage = isAuthorUser
                    )
                }
            }

            is ConversationKitEvent.b_2 -> {
                // The new connection status is written before the load state is read, so the
                // status is stored whatever the reload check decides.
                stateFlow.updateSuspend { state: ConversationsListScreenState ->
                    state.copy(connectionStatus = event.a)
                }
                val currentState = viewModel.viewState.value.conversationsListState
                // A reload starts only on realtime connection, and never while loading or after an
                // entry-point failure.
                if (
                    event.a == ConnectionStatus.CONNECTED_REALTIME &&
                    currentState != ConversationsLoadState.LOADING &&
                    currentState != ConversationsLoadState.FAILED_ENTRY_POINT
                ) {
                    val currentJob = viewModel.loadJob
                    // Reusing a running loadJob stops repeated connection events from starting
                    // parallel loads.
                    if (currentJob == null || currentJob.isCompleted) {
                        viewModel.loadJob = viewModel.viewModelScope.launch { 
                            viewModel.runConnectedLoad()
                        }
                    }
                }
            }

            is ConversationKitEvent.d_2 -> {
                stateFlow.updateSuspend { state ->
                    withContext(repository.getDefaultDispatcher()) {
                        ConversationAddedHandler(
                            repository = repository,
                            conversation = event.a,
                            screenState = state
                        ).handle()
                    }
                }
            }

            is ConversationKitEvent.f_2 -> {
                stateFlow.updateSuspend { state ->
                    withContext(repository.getDefaultDispatcher()) {
                        HandleConversationRemovedCoroutine(
                            screenState = state,
                            repository = repository,
                            conversationId = event.a
                        ).handle()
                    }
                }
            }

            is ConversationKitEvent.a_2 -> {
                // Only CONVERSATION_READ activity changes state. Other activity types are dropped.
                if (event.a.b == ActivityData.CONVERSATION_READ) {
                    val conversationId = event.a.a
                    stateFlow.updateSuspend { state ->
                        withContext(repository.getDefaultDispatcher()) {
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

    /**
     * This is a compare-and-set retry loop. The block may run several times, each time on the
     * latest value, until no concurrent update happens between read and write.
     */
    private suspend fun MutableStateFlow<ConversationsListScreenState>.updateSuspend(
        block: suspend (value: ConversationsListScreenState) -> ConversationsListScreenState
    ) {
        while (true) {
            val prevValue = value
            val nextValue = block(prevValue)
            if (compareAndSet(prevValue, nextValue)) return
        }
    }
}
