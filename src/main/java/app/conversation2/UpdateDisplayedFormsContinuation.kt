/*
 * Loads a conversation's displayed forms and stores them in the view model's state.
 */
package app.conversation2

import kotlinx.coroutines.flow.update

class UpdateDisplayedFormsContinuation(
    private val viewModel: ConversationScreenViewModel,
    private val conversationId: String,
) {
    suspend fun invoke() {
        val displayedForms = viewModel.conversationRepository.getDisplayedForms(conversationId)
        // Only mapOfDisplayedForms changes, and every other state field keeps its current value.
        viewModel.state.update {
            it.copy(mapOfDisplayedForms = displayedForms)
        }
    }
}
