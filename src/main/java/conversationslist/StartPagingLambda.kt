/*
 * A no-argument callback that dispatches a scroll-end event to the activity's view model when
 * invoked.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class StartPagingLambda(private val activity: ConversationsListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.ScrollEnd)
    }
}
