/*
 * Puts the activity's list view model setup behind a suspend run() call.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

class SetupViewModelContinuation(private val activity: ConversationsListActivity) {

    suspend fun run() {
        activity.setupConversationsListScreenViewModel()
    }
}
