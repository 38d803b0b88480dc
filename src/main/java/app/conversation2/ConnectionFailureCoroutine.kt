/*
 * Refreshes the conversation and then, if the last load-more failed, retries loading the messages
 * that come before the first message's timestamp.
 */
package app.conversation2

import ui.messages.LoadMoreStatus

class ConnectionFailureCoroutine(
    private val viewModel: ConversationScreenViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.refreshConversation(false)

        if (viewModel.state.value.loadMoreStatus == LoadMoreStatus.FAILED) {
            viewModel.state.value.conversation?.let {
                // This needs at least one message, because first() throws on an empty list.
                val beforeTimestamp = it.messages.first().beforeTimestamp
                val conversationId = it.id
                viewModel.dispatchAction(ConversationAction.LoadMoreMessages(conversationId, beforeTimestamp))
            }
        }
    }
}
