/*
 * Creates a new ComposerTextListener on each call, pairing the view model with the given text,
 * which the listener uses as the conversation id.
 */
package app.conversation2

object ComposerTextFactory : Function2<ConversationScreenViewModel, String?, ComposerTextListener> {
    override operator fun invoke(store: ConversationScreenViewModel, text: String?): ComposerTextListener {
        return ComposerTextListener(
                text,
                store
        )
    }
}
