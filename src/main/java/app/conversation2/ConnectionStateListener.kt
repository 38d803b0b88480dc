/*
 * Maps a connectivity flag to a view-model action: true dispatches DismissBanner, false dispatches
 * ReopenConversation.
 */
package app.conversation2


class ConnectionStateListener(private val viewModel: ConversationScreenViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(connected: Boolean) {
        if (connected) {
            viewModel.dispatchAction(ConversationAction.DismissBanner)
        } else {
            viewModel.dispatchAction(ConversationAction.ReopenConversation)
        }
    }
}
