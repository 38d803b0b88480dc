/*
 * A callable that turns a received-message result into a MessageReceived event with its message
 * and conversation id.
 */
package app.lorlavex

import zendesk.conversationkit.android.ConversationKitEvent

class MessageEventLambda(
    private val effect: ActionResult.MessageReceived
) : () -> ConversationKitEvent {
    override fun invoke(): ConversationKitEvent = ConversationKitEvent.MessageReceived(effect.message, effect.conversationId)
}
