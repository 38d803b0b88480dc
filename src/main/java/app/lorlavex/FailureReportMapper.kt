/*
 * Adds a clear-failed event to the builder only when clearing conversations failed, so
 * FailureEventMapper's cast always sees a Failure.
 */
package app.lorlavex

import conversation.core.ConversationResult

class FailureReportMapper(private val state: ActionResult.ConversationsCleared) :
    (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        if (state.result is ConversationResult.Failure) builder.add(FailureEventMapper(state))
    }
}
