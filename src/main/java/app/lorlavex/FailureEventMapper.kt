/*
 * Produces a ConversationsClearFailed event carrying the failure cause; the cast requires
 * state.result to be a Failure and throws otherwise.
 */
package app.lorlavex

import conversation.core.ConversationResult
import zendesk.conversationkit.android.ConversationKitEvent

class FailureEventMapper(private val state: ActionResult.ConversationsCleared) :
    () -> ConversationKitEvent {
    override fun invoke() =
        ConversationKitEvent.ConversationsClearFailed((state.result as ConversationResult.Failure).cause)
}
