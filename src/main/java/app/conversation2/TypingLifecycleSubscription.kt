/*
 * Watches process foreground changes and, each time the app goes to the background while a typing
 * job is active, sends a typing stop event for the conversation.
 */
package app.conversation2

/**
 * The Nothing return type means this only ends through cancellation or an exception.
 */
internal suspend fun typingLifecycleSubscription(conversationTypingEvents: ConversationTypingEvents, conversationId: String): Nothing =
  conversationTypingEvents.processLifecycleEventObserver.foreground.collect { foreground ->
    when {
      !foreground -> if (conversationTypingEvents.isTyping) {
        conversationTypingEvents.sendTypingStopEvent(conversationId)
      }
    }
  }
