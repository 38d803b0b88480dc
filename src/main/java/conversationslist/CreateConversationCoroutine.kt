/*
 * Creates a conversation through the repository and writes the outcome into the view model's
 * shared state. Both branches use a compare-and-set retry loop, so a concurrent write makes the
 * update be recomputed rather than lost. On success, the state is updated with success = true, and
 * the new conversation's id is then sent over the view model's channel as a conversation screen
 * event. On failure, only the state is updated, with the repository's default success flag.
 */
package conversationslist

import conversation.core.ConversationResult
import conversationslist2.ConversationsListRepository
import kotlinx.coroutines.CoroutineScope
import zendesk.conversationkit.android.model.Conversation

@Suppress("PrivatePropertyName")
class CreateConversationCoroutine(
    private val viewModel: ConversationsListScreenViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val repository: ConversationsListRepository = viewModel.repository
        val stateFlow = viewModel.mutableState

        when (val result = repository.lorlaVex.createConversation(null)) {
            is ConversationResult.Success -> {
                var currentStatePlusConversation: ConversationsListScreenState?
                do {
                    currentStatePlusConversation = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        currentStatePlusConversation,
                        ConversationsListRepository.updateCreateConversationState(
                            repository, success = true,
                            state = currentStatePlusConversation
                        )
                    )
                )

                // The result value is cast to Conversation. Its id is sent only after the state
                // write has gone through.
                val conversationId = (result.value as Conversation).id
                viewModel.channel.send(ScreenEvent.ConversationScreen(conversationId))
            }

            is ConversationResult.Failure -> {
                var currentState: ConversationsListScreenState?
                do {
                    currentState = stateFlow.value
                } while (!stateFlow.compareAndSet(
                        currentState,
                        ConversationsListRepository.updateCreateConversationState(repository, state = currentState)
                    )
                )
            }
        }
    }
}
