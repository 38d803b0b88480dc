/*
 * Turns a retry tap into a ConversationTap action on the activity's view model, which reloads only
 * from a failed state.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

class RetryHandler(private val activity: ConversationsListActivity) : Function0<Unit> {
	override fun invoke() {
		activity.conversationsListScreenViewModel.dispatchAction(ListEvent.ConversationTap)
	}
}
