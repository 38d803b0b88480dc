/*
 * Adds events for a load-more-messages result to an event builder. It adds a SystemErrorHandler
 * over the loaded messages, then passes the state's conversation through addIfNotNull with
 * ConversationCreatedMapper.
 */
package app.lorlavex

import conversation.core.ConversationResult

class ConversationListEventMapper(private val state: ActionResult.LoadMoreMessagesResult) :
    (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // A failed load gives an empty message list, so the error handler is still added with the
        // full state.
        val messages = when (val result = state.result) {
            is ConversationResult.Success -> result.value
            is ConversationResult.Failure -> emptyList()
        }

        builder.add(SystemErrorHandler(messages, state))
        builder.addIfNotNull(state.conversation, ConversationCreatedMapper)
    }

}
