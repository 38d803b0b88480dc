/*
 * Zero-argument callback that dispatches LoadInitialMessages to the view model each time it is
 * invoked.
 */
package app.conversation2

internal class DispatchResetEventAction(private val store: ConversationScreenViewModel) : () -> Unit {

    override fun invoke() {
        store.dispatchAction(
            ConversationAction.LoadInitialMessages
        )
    }

}
