/*
 * Passes a created conversation result's conversation, with ConversationCreatedEventMapper, to the
 * builder's addIfNotNull.
 */
package app.lorlavex

class StateEventMapper(private val state: ActionResult.ConversationCreatedResult) :
    (LorlaVexEventBuilder) -> Unit {

    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.addIfNotNull(state.conversation, ConversationCreatedEventMapper)
    }

}
