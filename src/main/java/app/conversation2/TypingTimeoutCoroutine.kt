package app.conversation2

import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

// Sends typing stop once no further typing happened for 10 seconds.
internal suspend fun typingTimeout(typingEvents: ConversationTypingEvents, conversationId: String) {
    delay(10000L)
    // Catches a cancellation that arrives just after the delay resumes, so no typing stop is sent.
    if (currentCoroutineContext().isActive) {
        typingEvents.sendTypingStopEvent(conversationId)
    }
}
