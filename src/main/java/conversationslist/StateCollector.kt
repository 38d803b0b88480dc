/*
 * Collects each emitted screen state and calls update on the activity's list screen. It passes a
 * RenderingLambda that rebuilds the callbacks for that state.
 */
package conversationslist

import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class StateCollector(
    private val activity: ConversationsListActivity
) : FlowCollector<ConversationsListScreenState> {
    override suspend fun emit(state: ConversationsListScreenState) {
        activity.conversationListScreen.update(RenderingLambda(state, activity))
    }
}
