package app.conversation2


class SendTextMessageLambda(
    private val conversationId: String?,
    private val owner: ConversationScreenCoordinator,
    private val viewModel: ConversationScreenViewModel,
) : (String) -> Unit {
    override fun invoke(textMessage: String) {
        // With no conversation id the text is dropped and nothing is dispatched.
        if (conversationId != null) {
            val typing: ConversationTypingEvents = owner.conversationTypingEvents
            // A stop event is sent only while typing, and always before the message itself.
            if (typing.isTyping) {
                typing.sendTypingStopEvent(conversationId)
            }
            // s0_2.d() and h0_2.a were the minified emptyMap(); the arguments go in their declared order.
            viewModel.dispatchAction(ConversationAction.SendTextMessage(textMessage, null, emptyMap(), conversationId))
        }
    }
}
