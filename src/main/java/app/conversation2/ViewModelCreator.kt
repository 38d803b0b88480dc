package app.conversation2

class ViewModelCreator(
    private val dependencies: ConversationScreenCoordinator
) : Function2<ConversationScreenViewModel, String?, ConversationStoreHandler> {
    /**
     * Builds a new ConversationStoreHandler on every call; the id may be null.
     */
    override fun invoke(
        store: ConversationScreenViewModel,
        conversationId: String?
    ): ConversationStoreHandler {
        return ConversationStoreHandler(conversationId, dependencies, store)
    }
}
