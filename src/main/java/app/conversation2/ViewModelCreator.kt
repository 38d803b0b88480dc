/*
 * Combines a view model and a nullable conversation id with the coordinator into a
 * SendTextMessageLambda, passing the id on as given.
 */
package app.conversation2

class ViewModelCreator(
    private val dependencies: ConversationScreenCoordinator
) : Function2<ConversationScreenViewModel, String?, SendTextMessageLambda> {
    override fun invoke(
        store: ConversationScreenViewModel,
        conversationId: String?
    ): SendTextMessageLambda {
        return SendTextMessageLambda(conversationId, dependencies, store)
    }
}
