/*
 * Binds a possibly null conversation id and the coordinator into a TypingStartLambda, and a null
 * id yields a lambda that does nothing.
 */
package app.conversation2

internal class TypingActionFactory(
    private val coordinator: ConversationScreenCoordinator,
) : (String?) -> TypingStartLambda {
    override fun invoke(conversationId: String?): TypingStartLambda =
        TypingStartLambda(conversationId, coordinator)
}
