/*
 * Makes a reply-click handler bound to one conversation; each selected reply dispatches a
 * SendTextMessage carrying the reply's text, payload and metadata to the store.
 */
package app.conversation2

import zendesk.conversationkit.android.model.MessageAction

internal object ReplyActionFactory : (ConversationScreenViewModel, String?) -> ((MessageAction.Reply) -> Unit) {
    override operator fun invoke(
        store: ConversationScreenViewModel,
        conversationId: String?
    ): (MessageAction.Reply) -> Unit {
        return { reply ->
            conversationId?.let {
                store.dispatchAction(
                    ConversationAction.SendTextMessage(
                        reply.text,
                        reply.payload,
                        reply.metadata,
                        it
                    )
                )
            }
        }
    }
}
