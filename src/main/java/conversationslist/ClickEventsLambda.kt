/*
 * Handles a load-more item passed to it by dispatching two events to the activity's view model:
 * connection lost first, then scroll end.
 */
package conversationslist

import app.conversation.ConversationListItem
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class ClickEventsLambda(private val activity: ConversationsListActivity) : Function1<ConversationListItem.LoadMore, Unit> {

    override fun invoke(it: ConversationListItem.LoadMore) {
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.ConnectionLost)
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.ScrollEnd)
    }
}
