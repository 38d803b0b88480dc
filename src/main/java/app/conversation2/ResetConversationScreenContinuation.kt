/*
 * Stops tracking this conversation's screen as visible. It removes the entry for the view model's
 * conversation id from VisibleScreenTracker; when the view model has no conversation id, nothing
 * is removed.
 */
package app.conversation2

import messaging.VisibleScreen
import messaging.VisibleScreenTracker
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

internal class ResetConversationScreenContinuation(
    private val activity: ConversationActivity,
    private val store: ConversationScreenViewModel
) {

    suspend fun run() {
        // The conversation screen is no longer tracked as visible
        store.getConversationId()?.let { conversationId ->
            VisibleScreenTracker.visibleScreens.remove(VisibleScreen.ConversationScreen(conversationId))
        }
    }
}
