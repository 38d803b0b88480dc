/*
 * Handles one typing signal. It sends typing start only when no timeout job is running, then
 * restarts the timeout so that typing stop follows the last keystroke.
 */
package app.conversation2

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TypingStartLambda(
    private val conversationId: String?,
    private val coordinator: ConversationScreenCoordinator,
) : () -> Unit {
    override fun invoke() {
        // A null id sends nothing and schedules nothing.
        conversationId?.let { nonNullConversationId ->
            val events = coordinator.conversationTypingEvents
            // A running timeout job is cancelled; otherwise typing start is sent first.
            if (events.typingJob?.isCompleted == false) {
                events.typingJob?.cancel()
            } else {
                events.sdkCoroutineScope.launch {
                    sendTypingStart(events, nonNullConversationId)
                }
            }
            // The new job always replaces the stored one. With keystrokes at 0 s and 3 s, one
            // start is sent and typingTimeout sends stop at 13 s.
            events.typingJob = events.lifecycleScope.launch {
                typingTimeout(events, nonNullConversationId)
            }
        }
    }
}
