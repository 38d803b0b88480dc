package app.conversation2

import zendesk.lorlavex.android.model.MessageAction

/**
 * Given a view model and conversation id, yields a handler for reply actions.
 */
internal object ReplyActionFactory : (ConversationScreenViewModel, String?) -> ((MessageAction.Reply) -> Unit) {
    override operator fun invoke(
        store: ConversationScreenViewModel,
        conversationId: String?
    ): (MessageAction.Reply) -> Unit {
        return { reply ->
            conversationId?.let {
                store.k(
                    ConversationAction.SendTextMessage(
                        reply.d,
                        reply.f,
                        it,
                        reply.c
                    )
                )
            }
        }
    }
}
