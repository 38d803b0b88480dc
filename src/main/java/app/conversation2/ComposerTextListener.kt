package app.conversation2

/**
 * Saves off any composer text on every change to the model
 */
class ComposerTextListener(
        val text: String?,
        val store: ConversationScreenViewModel
) : Function1<String, Unit> {
    override operator fun invoke(composerText: String) {
        // Here text is the conversation id. When it is null, composer changes are dropped.
        if (text != null) {
            store.dispatchAction(
                    ConversationAction.PersistComposerText(
                            conversationId = text,
                            composerText = composerText
                    )
            )
        }
    }
}
