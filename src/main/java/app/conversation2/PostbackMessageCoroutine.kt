package app.conversation2

/** Sends a postback button's action in the conversation shown, once its id is known. */
class PostbackMessageCoroutine(
    private val coordinator: ConversationScreenCoordinator,
    private val actionId: String,
    private val text: String,
) {
    suspend fun invoke() {
        val viewModel = coordinator.conversationScreenViewModel
        viewModel.dispatchAction(ConversationAction.SendPostbackMessage(viewModel.awaitConversationId(), actionId, text))
    }
}
