/*
 * Dispatches ClearComposer to the coordinator's conversation screen view model when invoked.
 */
package app.conversation2

class DispatchFirstActionLambda(private val owner: ConversationScreenCoordinator) : () -> Unit {
    override fun invoke() {
        owner.conversationScreenViewModel.dispatchAction(ConversationAction.ClearComposer)
    }
}
