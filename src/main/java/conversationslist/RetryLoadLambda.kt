/*
 * Turns a retry tap into ListEvent.RetryLoad, dispatched to the activity's list view model through
 * a () -> Unit callback.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class RetryLoadLambda(private val activity: ConversationsListActivity) : () -> Unit {
    override fun invoke() {
        this.activity.conversationsListScreenViewModel.dispatchAction(ListEvent.RetryLoad)
    }
}
