package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

/** The create-conversation button: asks the view model for a new conversation. */
class CreateConversationLambda(private val activity: ConversationsListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.CreateConversation)
    }
}
