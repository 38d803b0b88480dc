/*
 * For a given view model, builds a callback that dispatches ScrollToLatest each time it is called.
 */
package app.conversation2

class ViewModelActionFactory : (ConversationScreenViewModel) -> (() -> Unit) {

    override fun invoke(store: ConversationScreenViewModel) : (() -> Unit) =
        { store.dispatchAction(ConversationAction.ScrollToLatest) }
}
