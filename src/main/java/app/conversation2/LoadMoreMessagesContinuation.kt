/*
 * Suspends while the view model loads more messages, passing null.
 */
package app.conversation2

class LoadMoreMessagesContinuation(private val viewModel: ConversationScreenViewModel) {
    suspend fun invoke() = viewModel.loadMoreMessages(null)
}
