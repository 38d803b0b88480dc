/*
 * Maps each collected ScreenEvent onto the list activity: ConversationScreen passes its id to W,
 * ClearConversation passes null to W, CloseScreen finishes the activity, and other events are
 * ignored.
 */
package conversationslist

import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

class ConversationEffectCollector(private val activity: ConversationsListComposeActivity) : FlowCollector<ScreenEvent> {

    override suspend fun emit(screenEvent: ScreenEvent) {
        when (screenEvent) {
            is ScreenEvent.ConversationScreen -> activity.W(screenEvent.conversationId)
            is ScreenEvent.CloseScreen -> activity.finish()
            is ScreenEvent.ClearConversation -> activity.W(null)
            else -> { /* nothing here */ }
        }
    }
}
