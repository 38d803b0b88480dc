/*
 * Suspends while sending the given message to the conversation through the view model's
 * repository.
 */
package app.conversation2

import zendesk.conversationkit.android.model.Message

class UploadFilesCoroutine(
    private val viewModel: ConversationScreenViewModel,
    private val message: Message,
    val conversationId: String
) {
    suspend operator fun invoke() {
        viewModel.conversationRepository.lorlaVex.sendMessage(conversationId, message)
    }
}
