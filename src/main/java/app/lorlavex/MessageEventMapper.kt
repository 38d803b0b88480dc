/*
 * Adds events for a message result to the builder: a MessageSentEvent for the message, then the
 * state's conversation through ConversationCreatedMapper, both via addIfNotNull.
 */
package app.lorlavex

import conversation.core.ConversationResult

class MessageEventMapper(private val state: ActionResult.MessageResult) :
    (LorlaVexEventBuilder) -> Unit {

    override fun invoke(builder: LorlaVexEventBuilder) {
        // On failure it falls back to the message held in the state, so a failed send still
        // reaches addIfNotNull with a message.
        val message = when (val result = state.result) {
            is ConversationResult.Success -> result.value
            is ConversationResult.Failure -> state.message
        }
        builder.addIfNotNull(message, MessageSentEvent(state))
        builder.addIfNotNull(state.conversation, ConversationCreatedMapper)
    }

}
