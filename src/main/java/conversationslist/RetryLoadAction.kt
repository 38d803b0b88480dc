/*
 * Each invocation dispatches ListEvent.RetryLoad to the view model held by the list activity.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

class RetryLoadAction(private val activity: ConversationsListComposeActivity) : Function0<Unit> {

    override fun invoke() {
        activity.conversationsListScreenViewModel.dispatchAction(ListEvent.RetryLoad)
    }
}
