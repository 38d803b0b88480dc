/*
 * Starts the conversation screen's background work once the conversation id is known: two
 * lifecycle-scoped coroutines for typing events, then marks the screen visible and reports the
 * conversation as read.
 */
package app.conversation2

import lorlavex.model.ActivityData
import kotlinx.coroutines.launch
import messaging.VisibleScreen
import messaging.VisibleScreenTracker

/**
 * Collects events and launches required coroutines
 */
internal suspend fun screenEventsCoroutine(
        store: ConversationScreenViewModel,
        coordinator: ConversationScreenCoordinator
) {
    // Suspends until the view model has a conversation id; nothing below runs before that.
    val conversationId = store.awaitConversationId()
    val activity       = coordinator.conversationTypingEvents

    with(activity) {
        // Both launches return at once, so the visibility update and read dispatch do not wait for
        // them.
        activity.lifecycleScope.launch {
            typingLifecycleSubscription(activity, conversationId)
        }

        activity.lifecycleScope.launch {
            subscribeLifecycleCoroutine(conversationId)
        }

        // Set the conversation screen as the visible screen
        VisibleScreenTracker.updateVisibleScreen(VisibleScreen.ConversationScreen(conversationId))

        // Send the conversation read activity
        store.dispatchAction(
                ConversationAction.SendActivityData(
                        activityData = ActivityData.CONVERSATION_READ,
                        conversationId = conversationId
                )
        )
    }
}
