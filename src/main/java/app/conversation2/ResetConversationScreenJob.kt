package app.conversation2

import kotlinx.coroutines.CoroutineScope
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/** Work run in a coroutine when the conversation screen is reset. */
internal fun resetConversationScreenJob(activity: ConversationActivity): suspend CoroutineScope.() -> Unit = {
    val coordinator = activity.coordinator
    if (coordinator != null) {
        // Does nothing while t is null. Otherwise the coordinator observes its own view model.
        coordinator.observeEvents(coordinator.conversationScreenViewModel)
    }
}
