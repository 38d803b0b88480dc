/*
 * Suspends until the view model has a conversation id, then dispatches an upload action carrying
 * the given files and that id, in that order.
 */
package app.conversation2

import upload.FileDto as UploadItem

internal suspend fun dispatchUploadFiles(
    files: List<UploadItem>,
    coordinator: ConversationScreenCoordinator,
) {
    val viewModel = coordinator.conversationScreenViewModel
    val conversationId = viewModel.awaitConversationId()
    viewModel.dispatchAction(ConversationAction.UploadFiles(files, conversationId))
}
