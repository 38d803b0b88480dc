package app.conversation2

/** The postback error banner was dismissed: the view model hides it. */
internal class PostbackFailedDismissedAction(private val viewModel: ConversationScreenViewModel) : () -> Unit {
    override fun invoke() = viewModel.dispatchAction(ConversationAction.DismissBanner)
}
