/*
 * A no-argument callback that dispatches a dismiss-create-conversation-error action to the
 * activity's view model.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class DismissCreateConversationErrorLambda(private val activity: ConversationsListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.DismissCreateConversationError)
    }
}
