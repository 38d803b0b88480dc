/*
 * Dispatches ConversationClosed to the coordinator's conversation screen view model each time it
 * is invoked.
 */
package app.conversation2

class DispatchSecondActionLambda(private val owner: ConversationScreenCoordinator) : () -> Unit {
    override fun invoke() {
        owner.conversationScreenViewModel.dispatchAction(ConversationAction.ConversationClosed)
    }
}
