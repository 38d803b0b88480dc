/*
 * Wraps a logout result, whether success or failure, in a LogoutResult event when invoked.
 */
package app.lorlavex

import conversation.core.ConversationResult
import zendesk.conversationkit.android.ConversationKitEvent

class LogoutEventMapper(
    private val result: ConversationResult<Unit>,
) : () -> ConversationKitEvent {
    override fun invoke() =
        ConversationKitEvent.LogoutResult(result)
}
