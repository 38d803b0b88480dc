/*
 * Waits for the view model's conversation id, then dispatches an upload action for the restored
 * URIs under that id.
 */
package app.conversation2

internal suspend fun dispatchRestoredUploads(coordinator: ConversationScreenCoordinator) {
    val viewModel = coordinator.conversationScreenViewModel
    val conversationId = viewModel.awaitConversationId()
    viewModel.dispatchAction(ConversationAction.UploadFilesForRestoredUris(conversationId))
}
