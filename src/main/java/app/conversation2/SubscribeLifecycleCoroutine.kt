package app.conversation2

import messaging.VisibleScreenTracker

/**
 * Does nothing while any screen is tracked as visible, including another conversation.
 */
internal fun ConversationTypingEvents.subscribeLifecycleCoroutine(conversationId: String) {
    // No screen is currently tracked as visible
    if (VisibleScreenTracker.visibleScreen == null) {
        // Stop the typing indicator if typing is ongoing
        if (isTyping) {
            sendTypingStopEvent(conversationId)
        }
    }
}
